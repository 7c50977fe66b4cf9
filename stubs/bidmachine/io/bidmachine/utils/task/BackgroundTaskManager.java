// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// SDK's background task manager, the one that io.bidmachine.o1_2 creates. The SDK is never
// started, so no task is ever given to it.
package io.bidmachine.utils.task;

public class BackgroundTaskManager implements TaskManager {
}
