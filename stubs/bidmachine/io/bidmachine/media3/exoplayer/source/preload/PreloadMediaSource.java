// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only the static steps that the program's holders call;
// nothing is preloaded and nothing plays.
package io.bidmachine.media3.exoplayer.source.preload;

public class PreloadMediaSource {
    public static void d(PreloadMediaSource self, long positionUs) {
    }

    public static void e(PreloadMediaSource self) {
    }

    public static void b(PreloadMediaSource self, io.bidmachine.media3.common.Timeline timeline) {
    }

    public static class c_2 {
        public static void a(c_2 self, io.bidmachine.media3.exoplayer.source.MediaPeriod period) {
        }
    }
}
