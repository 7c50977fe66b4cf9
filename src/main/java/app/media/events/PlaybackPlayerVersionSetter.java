/*
 * Sets a fixed player version string on a PlaybackMetrics builder and returns that builder for
 * chaining.
 */
package app.media.events;

import android.media.metrics.PlaybackMetrics;

// Wrapper
public final class PlaybackPlayerVersionSetter {
    public static PlaybackMetrics.Builder applyPlayerVersion(PlaybackMetrics.Builder builder) {
        final String playerVersion = "2.19.1";
        return builder.setPlayerVersion(playerVersion);
    }
}
