/*
 * Logs native interstitial show, close and failure events to AdsDebugActivity's logger, each
 * message prefixed with "NATIVE_INTERSTITIAL".
 */
package com.velvotra.director.activity;

import app.ads.AdShowCallback;

public final class NativeInterstitialLogListener implements AdShowCallback {
    @Override
    public final void onAdShowFailed() {
        AdsDebugActivity.LOG.info("NATIVE_INTERSTITIAL onAdFailedToShow");
    }

    @Override
    public final void onAdClosed() {
        AdsDebugActivity.LOG.info("NATIVE_INTERSTITIAL onAdClosed");
    }

    @Override
    public final void onAdShown() {
        AdsDebugActivity.LOG.info("NATIVE_INTERSTITIAL onAdShown");
    }

}
