/*
 * Acts as a list event whose invoke makes no listener call, and as an r_2.a_2 callback whose b
 * method registers three report callbacks, each paired with its own r_2.b_2 constant.
 */
package app.media.events;

import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;

import crash.CrashReportCallback;

import reports.AnrReportCallback;
import reports.ErrorReportCallback;

import listeners.ListenerList;

public final class CrashReportingEnabler implements ListenerList.Event, com.facebook.internal.r_2.a_2 {

    @Override
    public void invoke(Object user) {
        AnalyticsListener listener = (AnalyticsListener) user;
    }

    @Override
    public void b(boolean enabled) {
        // The && short-circuits, so com.facebook.k_2.c() runs only when enabled is true; passing
        // false registers nothing.
        if (enabled && com.facebook.k_2.c()) {
            com.facebook.internal.r_2.a(new CrashReportCallback(3), com.facebook.internal.r_2.b_2.CrashReport);
            com.facebook.internal.r_2.a(new ErrorReportCallback(4), com.facebook.internal.r_2.b_2.ErrorReport);
            com.facebook.internal.r_2.a(new AnrReportCallback(5), com.facebook.internal.r_2.b_2.AnrReport);
        }
    }
}
