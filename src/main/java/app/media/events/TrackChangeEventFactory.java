/*
 * Creates a TrackChangeEvent builder for the given track-change type.
 */
package app.media.events;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeEventFactory {
    public static TrackChangeEvent.Builder create(int type) {
        return new TrackChangeEvent.Builder(type); }
}
