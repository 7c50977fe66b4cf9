package com.velvotra.director.activity;

import mediation.AdManager;
import types.AdType;

/**
 * Callbacks for showing the app open ad.
 */
public final class AppOpenCallbacks {

    /**
     * Reaches the landing activity through the timer's activity field.
     */
    public final AppOpenReadyTimer timer;

    public AppOpenCallbacks(AppOpenReadyTimer timer) {
        this.timer = timer;
    }

    /**
     * Once the ad is ready, landing is finished through the activity.
     */
    public final void onAdReady() {
        timer.activity.finishLanding();
    }

    /**
     * Logs the failure, notifies the activity, then reports "failed_to_show" under the activity's
     * placement name.
     */
    public final void onAdFailedToShow() {
        BaseAppOpenLandingActivity.LOG.error("Fail to show app open ad", null);
        timer.activity.onShowFailed();
        AdManager.getInstance().reportEvent(AdType.AppOpen,
                timer.activity.getPlacementName(), "failed_to_show");
    }

    public final void onAdShown() {
        BaseAppOpenLandingActivity.LOG.info("App open ad showed");
        // The state is static, so it is shared by every landing activity instance.
        BaseAppOpenLandingActivity.state = BaseAppOpenLandingActivity.ShowState.AdShown;
    }

}
