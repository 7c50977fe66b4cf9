/*
 * Sets the bitrate on a TrackChangeEvent builder in place.
 */
package app.media.events;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeBitrateSetter {
    public static void applyBitrate(TrackChangeEvent.Builder builder, int bitrate) {
        builder.setBitrate(bitrate);
    }
}
