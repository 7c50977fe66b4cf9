/*
 * Makes the landing activity continue without an app open ad and then reports a not_ready AppOpen
 * event for the activity's ad scene. It matches the show-failure callback except for the event
 * name.
 */
package app.ads.callbacks;

import com.velvotra.director.activity.BaseAppOpenLandingActivity;

import ads.mediation.AdManager;

import adtype.AdType;

import app.lifecycle2.Logger2;

public final class ReadyTimeoutRunnable implements Runnable {
    public final BaseAppOpenLandingActivity activity;

    public ReadyTimeoutRunnable(BaseAppOpenLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Logger2 logger2 = BaseAppOpenLandingActivity.LOG;
        BaseAppOpenLandingActivity activity = this.activity;
        activity.proceedWithoutAd();
        AdManager adManager = AdManager.getInstance();
        String adScene = activity.getAdScene();
        adManager.getClass();
        AdManager.reportAdEvent(AdType.AppOpen, adScene, "not_ready");
    }
}
