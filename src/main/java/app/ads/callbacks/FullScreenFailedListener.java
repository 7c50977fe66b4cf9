/*
 * Logs an error on the ads debug log when a full-screen ad fails to show, with no throwable and no
 * other effect.
 */
package app.ads.callbacks;

import com.velvotra.director.activity.AdsDebugActivity;

import ads.mediation.AdManager;

public final class FullScreenFailedListener implements AdManager.FullScreenShowCallback {
    @Override
    public final void onAdFailedToShow() {
        AdsDebugActivity.LOG.error("onAdFailedToShow", null);
    }
}
