/*
 * Sets the stream source code on a PlaybackMetrics builder in place, passing the int through as
 * given.
 */
package app.media.events;

import android.media.metrics.PlaybackMetrics;

// wrapper
public final class PlaybackStreamSourceSetter {
    public static void applyStreamSource(PlaybackMetrics.Builder builder,
                                         int streamSource) {
        builder.setStreamSource(streamSource);
    }
}
