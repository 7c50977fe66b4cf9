/*
 * Reacts to the outcome of showing an app open ad for one landing activity. A failed show makes
 * the activity continue without the ad and then reports a failed_to_show AppOpen event for the
 * activity's ad scene, while closing the ad makes it continue after the ad.
 */
package app.ads.callbacks;

import com.velvotra.director.activity.BaseAppOpenLandingActivity;

import ads.mediation.AdManager;

import adtype.AdType;

import app.ads.AdShowCallback;

import app.lifecycle2.Logger2;

public final class AppOpenAdCallbacks implements AdShowCallback {
    public final BaseAppOpenLandingActivity activity;

    public AppOpenAdCallbacks(BaseAppOpenLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdShowFailed() {
        Logger2 logger2 = BaseAppOpenLandingActivity.LOG;
        BaseAppOpenLandingActivity activity = this.activity;
        activity.proceedWithoutAd();
        AdManager adManager = AdManager.getInstance();
        String adScene = activity.getAdScene();
        adManager.getClass();
        AdManager.reportAdEvent(AdType.AppOpen, adScene, "failed_to_show");
    }

    @Override
    public final void onAdClosed() {
        Logger2 logger2 = BaseAppOpenLandingActivity.LOG;
        this.activity.proceedAfterAd();
    }

    @Override
    public final void onAdShown() {
        BaseAppOpenLandingActivity.LOG.info("App open ad showed");
        // landingState is static, so AdShown is recorded for the landing activity class as a
        // whole, not just for this instance.
        BaseAppOpenLandingActivity.landingState = BaseAppOpenLandingActivity.LandingState.AdShown;
    }
}
