/*
 * Acts as a list event whose invoke makes no listener call, and as a lazy value whose get calls
 * AdaptiveRenderingParams.p() each time, with no caching here.
 */
package app.media.events;

import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;

import io.bidmachine.ads.networks.adaptiverendering.AdaptiveRenderingParams;
import io.bidmachine.utils.lazy.LazyValue;

import listeners.ListenerList;

public final class AdaptiveRenderingPrimaryParams implements ListenerList.Event, LazyValue {
    @Override
    public void invoke(Object user) {
        // The cast still throws ClassCastException when user is not an AnalyticsListener.
        AnalyticsListener listener = (AnalyticsListener) user;
    }

    @Override
    public Object get() {
        return AdaptiveRenderingParams.p();
    }
}
