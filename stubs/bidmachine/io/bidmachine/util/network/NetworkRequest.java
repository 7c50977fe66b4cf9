// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: a
// network request of the SDK's utilities, with the shortened step that the program's holder
// io.bidmachine.media3.exoplayer.scheduler.a_2 runs. No request is ever made, so it does nothing.
package io.bidmachine.util.network;

public class NetworkRequest {
    public static void a(NetworkRequest request) {
    }
}
