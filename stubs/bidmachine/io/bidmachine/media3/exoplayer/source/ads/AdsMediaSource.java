// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// The embedded media player's ad-inserting media source, with only the shortened steps and inner
// types that the program's merged holders call; nothing plays, so they do nothing.
package io.bidmachine.media3.exoplayer.source.ads;

import java.io.IOException;

import io.bidmachine.media3.exoplayer.source.MediaSource;

public class AdsMediaSource {
    public static void b(AdsMediaSource source, c_2 listener) {
    }

    public static void c(AdsMediaSource source, c_2 listener) {
    }

    public static final class b_2 {
        public static void b(b_2 preparer, MediaSource.MediaPeriodId periodId, IOException error) {
        }
    }

    public static final class c_2 {
    }
}
