package com.applovin.impl;

import android.app.Activity;

import app.consent.ConsentCallback;
import app.consent.UmpConsent;
import dravovex.UmpHandleCallback;

/**
 * Holder of the program's own code, built as {@code new UmpConsentStep(n, target, arg)}: run() switches on n.
 * Case 3: dravovex.AdDirector.handleUmp's consent step: UMP is handled for the activity, the
 * caller's callback wrapped in UmpHandleCallback, which tracks the consent events and starts the
 * ad SDK (as ads2.AdManager.handleUmp does with its UmpCallback).
 */
public final class UmpConsentStep implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public UmpConsentStep(int n, Object target, Object arg) {
        this.a = n;
        this.b = target;
        this.c = arg;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 3: {
                Activity activity = (Activity) this.b;
                UmpConsent.handleUmp(activity, new UmpHandleCallback((ConsentCallback) this.c, activity, true));
                return;
            }
            default:
                return;
        }
    }
}
