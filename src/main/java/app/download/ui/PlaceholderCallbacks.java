package app.download.ui;

import app.ads.adapter.SelectableAdapter;

import app.media.events.AnalyticsListener2;
import listeners.ListenerList;

/**
 * Both callbacks do nothing; invoke only casts, so an argument that is not an AnalyticsListener2
 * throws ClassCastException.
 */
public final class PlaceholderCallbacks implements SelectableAdapter.SelectionResetListener, ListenerList.Event {

    @Override
    public void onSelectionReset() {
        // nothing to do
    }

    @Override
    public void invoke(Object analyticsListener) {
        ((AnalyticsListener2) analyticsListener).getClass();
    }

}
