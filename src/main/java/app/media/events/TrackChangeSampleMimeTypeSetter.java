/*
 * Sets the sample MIME type on a TrackChangeEvent builder, returning nothing.
 */
package app.media.events;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeSampleMimeTypeSetter {
    public static void applySampleMimeType(TrackChangeEvent.Builder builder, String sampleMimeType) {
        builder.setSampleMimeType(sampleMimeType);
    }
}
