// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.exoplayer;

import android.content.Context;

public interface ExoPlayer {
    final class Builder {
        private Builder() {
        }

        /** One of the builder's default suppliers; with nothing to play, it supplies nothing. */
        public static Object m(Context context) {
            return null;
        }

        /** Another of the builder's default suppliers; the meter is supplied as given. */
        public static Object j(io.bidmachine.media3.exoplayer.upstream.BandwidthMeter bandwidthMeter) {
            return bandwidthMeter;
        }

        /** The analytics-collector supplier of setAnalyticsCollector; the collector is supplied as given. */
        public static Object p(io.bidmachine.media3.exoplayer.analytics.AnalyticsCollector analyticsCollector,
                io.bidmachine.media3.common.util.Clock clock) {
            return analyticsCollector;
        }

        /** The builder's default analytics supplier; with nothing to play, it supplies nothing. */
        public static Object c(io.bidmachine.media3.exoplayer.analytics.AnalyticsCollector collector, io.bidmachine.media3.common.util.Clock clock) {
            return null;
        }
    }
}
