package app.media.events;

import source.MediaLoadData;

import listeners.ListenerList;

/**
 * Holds one load-completed event. Every listener it is invoked on receives the same eventTime and
 * mediaLoadData.
 */
public final class EventInvoker implements ListenerList.Event {

    public final AnalyticsListener2.EventTime eventTime;

    public final MediaLoadData mediaLoadData;

    public EventInvoker(AnalyticsListener2.EventTime eventTime,
                        MediaLoadData mediaLoadData) {
        this.eventTime = eventTime;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void invoke(Object user) {
        AnalyticsListener2 listener = (AnalyticsListener2) user;
        listener.onLoadCompleted(eventTime, mediaLoadData);
    }
}
