package com.applovin.impl.sdk;

import android.content.Context;
import app.analytics.EventTracker;

/**
 * Holder of the program's own code, built as {@code new n0_2(target, n)}: run() switches on n.
 * Case 1: EventTracker's first UI open, posted 2 s after the first screen shows: the event
 * "first_ui_open" is sent once, and the flag that onScreenShown reads is set so it is not sent again.
 */
public final class n0_2 implements Runnable {
    public final Object a;
    public final int b;

    public n0_2(Object target, int n) {
        this.a = target;
        this.b = n;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 1: {
                EventTracker tracker = (EventTracker) this.a;
                if (tracker.application.getSharedPreferences("th_easytracker", Context.MODE_PRIVATE).getBoolean("has_send_first_ui_open_event", false)) {
                    return;
                }
                tracker.trackEvent("first_ui_open", null);
                tracker.application.getSharedPreferences("th_easytracker", Context.MODE_PRIVATE).edit().putBoolean("has_send_first_ui_open_event", true).apply();
                return;
            }
            default:
                return;
        }
    }
}
