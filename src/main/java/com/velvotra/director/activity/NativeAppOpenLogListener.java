/*
 * Logs native app open show events to AdsDebugActivity's logger. Note that onAdShowFailed logs the
 * text "onAdFailedToShow".
 */
package com.velvotra.director.activity;

import app.ads.AdShowCallback;

public final class NativeAppOpenLogListener implements AdShowCallback {
    @Override
    public final void onAdShowFailed() {
        AdsDebugActivity.LOG.info("NATIVE_APPOPEN onAdFailedToShow");
    }

    @Override
    public final void onAdClosed() {
        AdsDebugActivity.LOG.info("NATIVE_APPOPEN onAdClosed");
    }

    @Override
    public final void onAdShown() {
        AdsDebugActivity.LOG.info("NATIVE_APPOPEN onAdShown");
    }

}
