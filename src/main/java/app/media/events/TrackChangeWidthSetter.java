/*
 * Sets the width on a TrackChangeEvent builder in place.
 */
package app.media.events;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeWidthSetter {
    public static void applyWidth(TrackChangeEvent.Builder builder, int width) {
        builder.setWidth(width);
    }
}
