package com.ironsource;

import java.util.HashMap;

import analytics.Analytics;
import app.bootstrap2.AvailabilityChecker;

/**
 * Holder of the program's own code, built as {@code new mk(target, n)} and posted to the main
 * thread: run() switches on n.
 * Case 1: a minute after usage-stats access was asked for (app.bootstrap2.AvailabilityChecker,
 * app.recent.ui.RecentAppClickListener), reports whether it is granted now, as the PER_Require
 * event with the permission "Usage" (as app.core.AdHelper's copy of the step does).
 */
public final class mk implements Runnable {
    public final Object target;
    public final int kind;

    public mk(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                boolean granted = ((AvailabilityChecker.AvailabilityCheck) target).isAvailable();
                HashMap<String, Object> params = new HashMap<>();
                params.put("permission", "Usage");
                params.put("granted", granted);
                Analytics.getInstance().trackEvent("PER_Require", params);
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
