/*
 * Static helper that writes a stream type into a PlaybackMetrics builder.
 */
package app.media.events;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackStreamTypeSetter {
    public static void setStreamType(PlaybackMetrics.Builder creator, int type) {
        creator.setStreamType(type);
    }
}
