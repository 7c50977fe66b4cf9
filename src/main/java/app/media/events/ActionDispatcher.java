/*
 * Carries one playback-position change as an event that ListenerList delivers to each
 * AnalyticsListener, holding the event time, index and timestamp fixed from construction.
 */
package app.media.events;

import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;

import listeners.ListenerList;

public final class ActionDispatcher implements ListenerList.Event {
    public final long timestamp;
    public final AnalyticsListener.EventTime callback;
    public final int index;

    // The fourth argument is accepted but not stored.
    public ActionDispatcher(AnalyticsListener.EventTime callback, int index, long timestamp, long unusedTime) {
        this.callback = callback;
        this.index = index;
        this.timestamp = timestamp; }

    @Override
    public final void invoke(Object object) {
        ((AnalyticsListener) object).onPlaybackPositionChanged(callback, index, timestamp); }
}
