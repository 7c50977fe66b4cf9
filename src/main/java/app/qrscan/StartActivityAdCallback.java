/*
 * Starts an activity from the fragment once an interstitial is closed or fails to show, so the
 * navigation happens either way.
 */
package app.qrscan;

import android.content.Intent;

public final class StartActivityAdCallback implements com.velvotra.core.AdsManager.InterstitialAdListener {
    public final CaptureFragment fragment;
    public final Intent intent;

    public StartActivityAdCallback(CaptureFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public final void onInterstitialFailed() {
        // The same intent is started on failure as on close.
        fragment.startActivity(intent);
    }

    @Override
    public final void onAdClosed() {
        fragment.startActivity(intent);
    }
}
