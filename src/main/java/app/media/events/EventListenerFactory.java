/*
 * create passes each okhttp Call with the stored listener to Util.a, while invoke delivers the
 * stored cue batch to AnalyticsListener.onCues.
 */
package app.media.events;

import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;

import com.applovin.shadow.okhttp3.Call;
import com.applovin.shadow.okhttp3.EventListener;
import com.applovin.shadow.okhttp3.internal.Util;

import listeners.ListenerList;
import playback.CueBatch;

// Holds either an EventListener (as factory) or a CueBatch (as listener event).
public final class EventListenerFactory implements ListenerList.Event, EventListener.Factory {
    public final Object listener;

    public EventListenerFactory(EventListener eventListener) {
        super();
        listener = eventListener; }

    @Override
    public void invoke(Object object) {
        CueBatch cues = (CueBatch) listener;
        ((AnalyticsListener) object).onCues(cues);
        int count = cues.count; }

    @Override
    public EventListener create(Call call) {
        return Util.a((EventListener) listener, call); }

    /**
     * The event time is not kept; only the cue batch is stored.
     */
    public EventListenerFactory(AnalyticsListener.EventTime eventTime, CueBatch cues) {
        listener = cues; }
}
