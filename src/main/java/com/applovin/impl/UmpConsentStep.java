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
    public final int kind;
    public final Object target;
    public final Object argument;

    public UmpConsentStep(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                Activity activity = (Activity) this.target;
                UmpConsent.handleUmp(activity, new UmpHandleCallback((ConsentCallback) this.argument, activity, true));
                return;
            }
            default:
                return;
        }
    }
}
