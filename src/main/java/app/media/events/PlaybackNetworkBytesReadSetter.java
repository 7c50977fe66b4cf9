/*
 * Sets the network bytes read on a PlaybackMetrics builder in place, returning nothing.
 */
package app.media.events;

import android.media.metrics.PlaybackMetrics;

// wrapper
public final class PlaybackNetworkBytesReadSetter {
    public static void applyNetworkBytesRead(PlaybackMetrics.Builder builder, long networkBytesRead) {
        builder.setNetworkBytesRead(networkBytesRead);
    }
}
