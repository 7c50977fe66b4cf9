/*
 * Sets the network transfer duration in milliseconds on a PlaybackMetrics builder in place; the
 * builder is not returned, so calls cannot be chained.
 */
package app.media.events;

import android.media.metrics.PlaybackMetrics;

// wrapper
public final class PlaybackNetworkTransferDurationSetter {
    public static void applyNetworkTransferDuration(PlaybackMetrics.Builder builder,
                                                    long networkTransferDurationMillis) {
        builder.setNetworkTransferDurationMillis(networkTransferDurationMillis);
    }
}
