/*
 * Logs whether a native ad was shown or failed to show, as info lines on the ads debug log;
 * neither callback does anything else.
 */
package app.ads.callbacks;

import com.velvotra.director.activity.AdsDebugActivity;

import ads.mediation.AdManager;

public final class NativeAdShowListener implements AdManager.NativeAdShowListener {
    @Override
    public final void onAdFailedToShow() {
        AdsDebugActivity.LOG.info("onAdFailedToShow native ad");
    }

    @Override
    public final void onAdShowed() {
        AdsDebugActivity.LOG.info("onAdShowed native ad");
    }
}
