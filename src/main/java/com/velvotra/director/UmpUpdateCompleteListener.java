/*
 * After the consent update finishes, shows a short toast and rebuilds the debug list so the
 * consent summary and TC string reflect the new state.
 */
package com.velvotra.director;

import android.widget.Toast;

import consent.ConsentCallback;

public final class UmpUpdateCompleteListener implements ConsentCallback {

    private final AdsDebugActivity activity;

    public UmpUpdateCompleteListener(AdsDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        Toast.makeText(this.activity, "Update UMP complete", Toast.LENGTH_SHORT).show();
        this.activity.refreshItems();
    }
}
