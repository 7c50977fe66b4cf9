/*
 * An event whose invoke casts its argument to AnalyticsListener, throwing ClassCastException for
 * any other type, and makes no call on it.
 */
package app.media.events;

import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;

import listeners.ListenerList;

public final class NoOpEventInvoker implements ListenerList.Event {

    @Override
    public final void invoke(Object user) {
        AnalyticsListener listener = (AnalyticsListener) user;
    }
}
