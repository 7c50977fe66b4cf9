/*
 * Starts the held intent from the held fragment once an interstitial is closed or fails, so
 * navigation happens on both outcomes; the current activity is not finished here.
 */
package app.history;

import app.qrscan.CaptureFragment;

import android.content.Intent;

import ads.mediation.AdManager;

public final class StartActivityCallback implements AdManager.AdCallback {
    public final CaptureFragment fragment;
    public final Intent intent;

    public StartActivityCallback(CaptureFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public final void onAdFailed() {
        fragment.startActivity(intent);
    }

    @Override
    public final void onAdClosed() {
        fragment.startActivity(intent);
    }
}
