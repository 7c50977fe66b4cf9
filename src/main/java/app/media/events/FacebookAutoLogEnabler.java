/*
 * Sets the static flag com.facebook.c_2.o when b receives true; invoke makes no listener call.
 */
package app.media.events;

import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;

import listeners.ListenerList;

public final class FacebookAutoLogEnabler implements ListenerList.Event, com.facebook.internal.r_2.a_2 {

    @Override
    public void invoke(Object user) {
        AnalyticsListener listener = (AnalyticsListener) user;
    }

    @Override
    public void b(boolean enabled) {
        // Passing false leaves the flag as it was, so nothing here ever clears it.
        if (enabled) {
            com.facebook.c_2.o = true;
        }
    }
}
