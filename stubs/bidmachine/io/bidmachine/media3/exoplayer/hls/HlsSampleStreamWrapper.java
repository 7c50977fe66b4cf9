// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// Its embedded player's HLS sample stream wrapper, with the static step that the program's holder
// app.dispatch4.DispatchRunnable8 calls, and its Callback, which app.tasks5.ActionRunnable tells that
// the wrapper is prepared; nothing plays, so it does nothing.
package io.bidmachine.media3.exoplayer.hls;

public class HlsSampleStreamWrapper {
    public interface Callback {
        void onPrepared();
    }

    public static void c(HlsSampleStreamWrapper wrapper, c_2 callback) {
    }

    public static void b(HlsSampleStreamWrapper wrapper) {
    }
}
