// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// SDK's task manager, which the program's holder io.bidmachine.o1_2 keeps as a shared instance.
// The SDK is never started, so no task is ever given to it.
package io.bidmachine.utils.task;

public interface TaskManager {
}
