/*
 * Static helper that writes a playback type into a PlaybackMetrics builder.
 */
package app.media.events;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackTypeSetter {
    public static void setPlaybackType(PlaybackMetrics.Builder composer, int type) {
        composer.setPlaybackType(type); }
}
