/*
 * Sets the dropped video frame count on a PlaybackMetrics builder in place, returning nothing.
 */
package app.media.events;

import android.media.metrics.PlaybackMetrics;

// wrapper
public final class PlaybackVideoFramesDroppedSetter {
    public static void applyVideoFramesDropped(PlaybackMetrics.Builder builder, int videoFramesDropped) {
        builder.setVideoFramesDropped(videoFramesDropped);
    }
}
