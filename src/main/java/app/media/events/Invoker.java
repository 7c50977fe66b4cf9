package app.media.events;

import listeners.ListenerList;

public final class Invoker
implements ListenerList.Event {

    /**
     * Has no effect beyond rejecting a non-AnalyticsListener2 or null argument.
     */
    @Override
    public final void invoke(Object object) {
        ((AnalyticsListener2) object).getClass();
    }
}
