package app.download.ui;

import app.ads.adapter.SelectableAdapter;

import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import listeners.ListenerList;

/**
 * Both callbacks do nothing; invoke only casts, so an argument that is not an AnalyticsListener
 * throws ClassCastException.
 */
public final class PlaceholderCallbacks implements SelectableAdapter.SelectionResetListener, ListenerList.Event {

    @Override
    public void onSelectionReset() {
        // nothing to do
    }

    @Override
    public void invoke(Object analyticsListener) {
        ((AnalyticsListener) analyticsListener).getClass();
    }

}
