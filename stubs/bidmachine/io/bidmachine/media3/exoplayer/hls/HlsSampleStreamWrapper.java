// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// Its embedded player's HLS sample stream wrapper, with the static step that the program's holder
// app.dispatch4.DispatchRunnable8 calls; nothing plays, so it does nothing.
package io.bidmachine.media3.exoplayer.hls;

public class HlsSampleStreamWrapper {
    public static void c(HlsSampleStreamWrapper wrapper, c_2 callback) {
    }

    public static void b(HlsSampleStreamWrapper wrapper) {
    }
}
