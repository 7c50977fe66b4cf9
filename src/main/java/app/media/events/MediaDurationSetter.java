/*
 * Static helper that writes a media duration, in milliseconds, into a PlaybackMetrics builder.
 */
package app.media.events;

import android.media.metrics.PlaybackMetrics;

public final class MediaDurationSetter {
    public static void setMediaDurationMillis(PlaybackMetrics.Builder creator, long durationMillis) {
        creator.setMediaDurationMillis(durationMillis); }
}
