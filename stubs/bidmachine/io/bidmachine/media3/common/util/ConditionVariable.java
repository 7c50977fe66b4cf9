// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player (a condition variable), named by the program's holder
// dlna.controller.DispatchTask; nothing plays, so none is ever created.
package io.bidmachine.media3.common.util;

public class ConditionVariable {
}
