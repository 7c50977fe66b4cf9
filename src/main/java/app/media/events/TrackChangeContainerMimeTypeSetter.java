/*
 * Sets the container MIME type on a TrackChangeEvent builder in place, returning nothing.
 */
package app.media.events;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeContainerMimeTypeSetter {
    public static void applyContainerMimeType(TrackChangeEvent.Builder builder, String containerMimeType) {
        builder.setContainerMimeType(containerMimeType);
    }
}
