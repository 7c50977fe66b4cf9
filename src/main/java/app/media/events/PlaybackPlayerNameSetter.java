/*
 * Sets a fixed player name on a PlaybackMetrics builder and returns that builder for chaining.
 */
package app.media.events;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackPlayerNameSetter {
    public static PlaybackMetrics.Builder setPlayerName(PlaybackMetrics.Builder builder) {
        final String playerName = "ExoPlayerLib";
        return builder.setPlayerName(playerName);
    }
}
