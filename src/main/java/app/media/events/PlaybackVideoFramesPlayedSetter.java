/*
 * Sets the played video frame count on a PlaybackMetrics builder in place, returning nothing.
 */
package app.media.events;

import android.media.metrics.PlaybackMetrics;

// wrapper
public final class PlaybackVideoFramesPlayedSetter {
    public static void applyVideoFramesPlayed(PlaybackMetrics.Builder builder, int videoFramesPlayed) {
        builder.setVideoFramesPlayed(videoFramesPlayed);
    }
}
