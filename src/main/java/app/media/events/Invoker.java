package app.media.events;

import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;

import listeners.ListenerList;

public final class Invoker
implements ListenerList.Event {

    /**
     * Has no effect beyond rejecting a non-AnalyticsListener or null argument.
     */
    @Override
    public final void invoke(Object object) {
        ((AnalyticsListener) object).getClass();
    }
}
