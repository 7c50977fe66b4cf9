/*
 * Creates a new, empty PlaybackStateEvent builder for each call.
 */
package app.media.events;

import android.media.metrics.PlaybackStateEvent;

public final class PlaybackStateEventFactory {
    public static PlaybackStateEvent.Builder create() {
        return new PlaybackStateEvent.Builder(); }
}
