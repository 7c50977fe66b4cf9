/*
 * Logs Pangle app open events. Its messages are identical to PangleAppOpenLogListener's, so log
 * output cannot tell the two apart.
 */
package com.velvotra.director.activity;

import app.ads.AdShowCallback;

public final class PangleAppOpenCopyLogListener implements AdShowCallback {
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
