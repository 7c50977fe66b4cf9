/*
 * Sets the channel count on a TrackChangeEvent builder, returning nothing.
 */
package app.media.events;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeChannelCountSetter {
    public static void applyChannelCount(TrackChangeEvent.Builder builder, int channelCount) {
        builder.setChannelCount(channelCount);
    }
}
