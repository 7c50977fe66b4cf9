/*
 * Creates a new, empty PlaybackMetrics builder for each call.
 */
package app.media.events;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsBuilderFactory {
    public static PlaybackMetrics.Builder create() {
        return new PlaybackMetrics.Builder(); }
}
