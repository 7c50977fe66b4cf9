/*
 * Routes AdsManager.BannerAdListener events into the app open landing flow of timer.activity. A
 * shown ad sets hasShownAd and the static landingState; a close calls proceedAfterAd. A failure
 * logs an error, calls proceedWithoutAd and reports a "failed_to_show" AppOpen event with the
 * activity's scene.
 */
package com.velvotra.director.activity;

import com.velvotra.core.AdsManager;

import ads.mediation.AdManager;
import adtype.AdType;

/**
 * Callbacks for showing the app open ad.
 */
public final class AppOpenCallbacks implements AdsManager.BannerAdListener {

    public final AppOpenReadyTimer timer;

    public AppOpenCallbacks(AppOpenReadyTimer timer) {
        this.timer = timer;
    }

    /**
     * Once the ad has closed, landing is finished through the activity.
     */
    public final void onAdReady() {
        timer.activity.proceedAfterAd();
    }

    public final void onAdFailedToShow() {
        BaseAppOpenLandingActivity.LOG.error("Fail to show app open ad", null);
        timer.activity.proceedWithoutAd();
        AdManager.reportAdEvent(AdType.AppOpen, timer.activity.getAdScene(), "failed_to_show");
    }

    @Override
    public void onAdShowed() {
        onAdShown();
    }

    @Override
    public void onAdClosed() {
        onAdReady();
    }

    @Override
    public void onBannerFailed() {
        onAdFailedToShow();
    }

    public final void onAdShown() {
        BaseAppOpenLandingActivity.LOG.info("App open ad showed");
        timer.activity.hasShownAd = true;
        // landingState is static, so this state is shared across all instances, not held per
        // activity.
        BaseAppOpenLandingActivity.landingState = BaseAppOpenLandingActivity.LandingState.AdShown;
    }

}
