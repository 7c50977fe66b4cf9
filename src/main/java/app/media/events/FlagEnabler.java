/*
 * Listener-list event that only type-checks its listener, plus a callback that sets
 * com.facebook.c_2.q when passed true.
 */
package app.media.events;

import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;

import listeners.ListenerList;

public final class FlagEnabler
implements ListenerList.Event, com.facebook.internal.r_2.a_2 {

    @Override
    public void b(boolean flag) {
        // False leaves q unchanged, so this never resets it.
        if (flag) {
            com.facebook.c_2.q = true;
        }
    }

    @Override
    public void invoke(Object object) {
        ((AnalyticsListener) object).getClass();
    }
}
