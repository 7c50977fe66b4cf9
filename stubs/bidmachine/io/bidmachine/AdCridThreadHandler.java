// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// Only the members that the code calls: the SDK's creative-id worker, which the stand-in never
// starts, so there is nothing to stop.
package io.bidmachine;

public class AdCridThreadHandler {

    public void destroy() {
    }

    public static void a(AdCridThreadHandler handler) {
        if (handler != null) {
            handler.destroy();
        }
    }
}
