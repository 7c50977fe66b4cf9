/*
 * Maps timed cues through CueMapper when used as a transformer; as a listener-list event its
 * delivery only type-checks the listener.
 */
package app.media.events;

import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;

import functions.Transformer;
import io.bidmachine.media3.extractor.text.CuesWithTiming;
import listeners.ListenerList;
import subtitles.CueMapper;

public final class CuesConverter
implements ListenerList.Event, Transformer {
    @Override
    public Object apply(Object object) {
        // Throws ClassCastException unless the input is a CuesWithTiming.
        return CueMapper.map((CuesWithTiming) object);
    }

    @Override
    public void invoke(Object object) {
        ((AnalyticsListener) object).getClass();
    }
}
