/*
 * Consent callback for the debug screen: on completion it shows a toast, then rebuilds the debug
 * rows so the consent and TC string comments reflect the update.
 */
package com.velvotra.director.activity;

import android.widget.Toast;

import app.consent.ConsentCallback;

public final class ConsentUpdateActivityListener implements ConsentCallback {
    public final AdsDebugActivity activity;

    public ConsentUpdateActivityListener(AdsDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        Toast.makeText(activity, "Update UMP complete", Toast.LENGTH_SHORT).show();
        activity.buildDebugItems();
    }
}
