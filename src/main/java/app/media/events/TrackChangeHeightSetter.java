/*
 * Sets the height on a TrackChangeEvent builder in place.
 */
package app.media.events;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeHeightSetter {
    public static void applyHeight(TrackChangeEvent.Builder builder, int height) {
        builder.setHeight(height);
    }
}
