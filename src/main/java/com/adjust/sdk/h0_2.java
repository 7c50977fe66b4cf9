/*
 * Runs one of four single-argument actions chosen by the kind a. Kinds 0 and 2 hand b to static
 * methods elsewhere. Kind 1 is a watchdog for an app-open ad that has reported neither shown nor
 * failed. Any other kind tells each camera task in a set that it has closed.
 */
package com.adjust.sdk;

import com.velvotra.director.activity.AppOpenReadyTimer;
import com.velvotra.director.activity.BaseAppOpenLandingActivity;
import com.inmobi.media.ec_2;

import java.util.LinkedHashSet;

import adtype.AdType;
import ads.mediation.AdManager;
import camera.CameraTask;
import app.lifecycle2.Logger2;

public final class h0_2 implements Runnable {
    public final int a;
    public final Object b;

    public h0_2(Object arg, int kind) {
        this.a = kind;
        this.b = arg;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                ActivityHandler.C((ActivityHandler) b);
                return;
            case 1:
                BaseAppOpenLandingActivity activity = ((AppOpenReadyTimer) b).activity;
                // Acts only while the shared landing state is still ShowingAds and the activity is
                // not finishing; if the state has already moved on, this run does nothing.
                if (BaseAppOpenLandingActivity.landingState == BaseAppOpenLandingActivity.LandingState.ShowingAds && !activity.isFinishing()) {
                    Logger2 logger = BaseAppOpenLandingActivity.LOG;
                    logger.error("onAdShowed or onAdFailedToShow not called after 2s when try to show app open ad.", null);
                    // A paused activity keeps the ad pending as ReadyToShowButViewPaused.
                    // Otherwise the screen proceeds without the ad and reports failed_to_show for
                    // its ad scene.
                    if (activity.paused) {
                        logger.debug("Current activity is paused, ad shown paused");
                        BaseAppOpenLandingActivity.landingState = BaseAppOpenLandingActivity.LandingState.ReadyToShowButViewPaused;
                    } else {
                        logger.debug("Current activity not paused, assume ad failed to show");
                        activity.proceedWithoutAd();
                        AdManager.getInstance();
                        String str = activity.getAdScene();
                        AdManager.reportAdEvent(AdType.AppOpen, str, "failed_to_show");
                    }
                }
                return;
            case 2:
                ec_2.a((ec_2) b);
                return;
            default:
                // Tasks are notified in the set's insertion order, each through its own state
                // callback.
                for (CameraTask task : (LinkedHashSet<CameraTask>) b) {
                    task.getStateCallback().onClosed(task);
                }
        }
    }
}
