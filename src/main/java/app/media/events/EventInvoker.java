/*
 * Delivers one load-completed callback: the EventTime and MediaLoadData fixed at construction go
 * to every AnalyticsListener the event is invoked with.
 */
package app.media.events;

import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;

import source.MediaLoadData;

import listeners.ListenerList;

public final class EventInvoker implements ListenerList.Event {

    public final AnalyticsListener.EventTime eventTime;

    public final MediaLoadData mediaLoadData;

    public EventInvoker(AnalyticsListener.EventTime eventTime,
                        MediaLoadData mediaLoadData) {
        this.eventTime = eventTime;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void invoke(Object user) {
        // Throws ClassCastException when user is not an AnalyticsListener.
        AnalyticsListener listener = (AnalyticsListener) user;
        listener.onLoadCompleted(eventTime, mediaLoadData);
    }
}
