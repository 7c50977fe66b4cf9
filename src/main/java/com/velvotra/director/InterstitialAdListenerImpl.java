/*
 * Logs interstitial ad callbacks with the debug screen's logger: one line when showing fails and
 * one when the ad is shown.
 */
package com.velvotra.director;

import com.velvotra.core.AdsManager;

public final class InterstitialAdListenerImpl implements AdsManager.InterstitialAdListener {

    @Override
    public final void onInterstitialFailed() {
        AdsDebugActivity.LOG.debug("onAdFailedToShow interstitial ad");
    }

    @Override
    public final void onAdShowed() {
        AdsDebugActivity.LOG.debug("onAdShowed interstitial ad");
    }
}
