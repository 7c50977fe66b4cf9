package app.media.events;

import listeners.ListenerList;

public final class NoOpEventInvoker implements ListenerList.Event {

    @Override
    public final void invoke(Object user) {
        // Only casts. A user of another type throws ClassCastException, and otherwise nothing
        // happens.
        AnalyticsListener2 listener = (AnalyticsListener2) user;
    }
}
