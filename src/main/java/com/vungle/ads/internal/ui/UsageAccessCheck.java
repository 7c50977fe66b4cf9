package com.vungle.ads.internal.ui;

import app.bootstrap2.AvailabilityChecker;
import app.lifecycle2.MainThreadHandler;

/**
 * Holder of the program's own code (not a Vungle class): the check that
 * app.recent.ui.RecentAppClickListener hands to com.ironsource.mk (kind 1) a minute after asking
 * for usage-stats access. It tells whether that access is granted now, the same check as the one
 * that AvailabilityChecker.scheduleDelayedTask hands to mk.
 */
public final class UsageAccessCheck implements AvailabilityChecker.AvailabilityCheck {

    @Override
    public final boolean isAvailable() {
        return AvailabilityChecker.isLiteAvailable(MainThreadHandler.appContext);
    }
}
