package com.ironsource;

import android.app.Activity;

import com.google.android.ump.UserMessagingPlatform;

import app.consent.ConsentCallback;
import app.consent.ConsentFormDismissRunner;

/**
 * Runnable holder of the program's own code; type picks the case:
 * 1: UmpConsent.handleUmp, after the consent info was updated: tells the callback that the
 * network part is complete, then shows the consent form if required and completes the callback
 * when the form is dismissed.
 */
public final class ConsentInfoUpdatedRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public ConsentInfoUpdatedRunnable(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (type) {
            case 1 -> {
                ConsentCallback callback = (ConsentCallback) target;
                Activity activity = (Activity) argument;
                callback.onNetworkRequestComplete();
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                        new ConsentFormDismissRunner(activity, callback::onComplete));
            }
            default -> {
            }
        }
    }
}
