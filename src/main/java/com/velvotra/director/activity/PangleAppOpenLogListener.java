/*
 * Logs Pangle app open show, close and failure events to AdsDebugActivity's logger, with no other
 * effect.
 */
package com.velvotra.director.activity;

import app.ads.AdShowCallback;

public final class PangleAppOpenLogListener implements AdShowCallback {
    @Override
    public final void onAdShowFailed() {
        AdsDebugActivity.LOG.info("Pangle AppOpen onAdFailedToShow");
    }

    @Override
    public final void onAdClosed() {
        AdsDebugActivity.LOG.info("Pangle AppOpen onAdClosed");
    }

    @Override
    public final void onAdShown() {
        AdsDebugActivity.LOG.info("Pangle AppOpen onAdShown");
    }
}
