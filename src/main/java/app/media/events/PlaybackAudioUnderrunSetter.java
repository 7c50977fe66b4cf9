/*
 * Sets the audio underrun count on a PlaybackMetrics builder in place; the builder is not
 * returned.
 */
package app.media.events;

import android.media.metrics.PlaybackMetrics;

// wrapper
public final class PlaybackAudioUnderrunSetter {
    public static void applyAudioUnderrunCount(PlaybackMetrics.Builder builder, int audioUnderrunCount) {
        builder.setAudioUnderrunCount(audioUnderrunCount);
    }
}
