/*
 * Sets the codec name on a TrackChangeEvent builder, returning nothing.
 */
package app.media.events;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeCodecNameSetter {
    public static void applyCodecName(TrackChangeEvent.Builder builder, String codecName) {
        builder.setCodecName(codecName);
    }
}
