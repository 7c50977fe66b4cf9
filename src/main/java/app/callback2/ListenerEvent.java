/*
 * Carries an int and an object for one event and reads them by event type. The BMError constructor
 * fixes type 2, and get builds a tracker value from the arg and the error on each call. Invoke
 * with type 0 tells a Callbacks.Listener the arg as changed data; any other type hands the data as
 * an AnalyticsListener event time, the arg and the listener to the collector's static helper.
 */
package app.callback2;

import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.tracking.EventTrackerImpl;
import io.bidmachine.utils.BMError;
import io.bidmachine.utils.lazy.LazyValue;

import listeners.ListenerList;

public final class ListenerEvent implements ListenerList.Event, ListenerSet.Event, LazyValue {
    public final int eventArg;
    public final Object eventData;
    public final int eventType;

    /**
     * Fixes eventType at 2, the form whose data get reads as a BMError.
     */
    public ListenerEvent(int eventArg, BMError eventData) {
        this.eventType = 2;
        this.eventArg = eventArg;
        this.eventData = eventData;
    }

    @Override
    public Object get() {
        return EventTrackerImpl.b(this.eventArg, (BMError) this.eventData);
    }

    @Override
    public void invoke(Object o) {
        switch (this.eventType) {
            case 0: {
                Callbacks.Listener listener = (Callbacks.Listener) o;
                Object eventEventParam = ((EventWrapper) this.eventData).data;
                listener.onDataChanged(this.eventArg);
                return;
            }
            default: {
                int eventParamInt = this.eventArg;
                AnalyticsListener analyticsListener = (AnalyticsListener) o;
                DefaultAnalyticsCollector.q0((AnalyticsListener.EventTime) this.eventData, eventParamInt, analyticsListener);
                return;
            }
        }
    }

    /**
     * With eventType 0, eventData must be an EventWrapper and the listener a Callbacks.Listener;
     * with any other type, eventData must be an AnalyticsListener.EventTime.
     */
    public ListenerEvent(Object eventData, int eventArg, int eventType) {
        this.eventType = eventType;
        this.eventData = eventData;
        this.eventArg = eventArg;
    }
}
