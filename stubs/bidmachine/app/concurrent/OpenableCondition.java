// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// condition variable of its embedded media player (ConditionVariable), under the name that the
// program's holder app.dispatch4.DelayedActionTask gives it; it only passes it on. Nothing plays,
// so none is ever opened.
package app.concurrent;

public class OpenableCondition {
}
