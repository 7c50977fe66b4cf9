/*
 * Interstitial callback that only logs show failures and successful shows to AdsDebugActivity's
 * shared logger.
 */
package com.velvotra.director.activity;

import ads.mediation.AdManager;

public final class InterstitialAdLogListener implements AdManager.AdCallback {
    @Override
    public final void onAdFailedToShow() {
        AdsDebugActivity.LOG.info("onAdFailedToShow interstitial ad");
    }

    @Override
    public final void onAdShowed() {
        AdsDebugActivity.LOG.info("onAdShowed interstitial ad");
    }
}
