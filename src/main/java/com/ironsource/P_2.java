package com.ironsource;

import com.velvotra.core.AdsManager;

import ads2.AppOpenAdCallback;
import ads2.BaseAppOpenLandingActivity;

import consent.ConsentCallback;

/**
 * Holder of the program's own code, built as {@code new P_2(target, n)}: run() switches on n.
 * Case 18: posted by app.browser.task.TimedTask to the landing activity's main handler once the
 * app open ad is loaded: the ad is shown for the activity's ad scene, and AppOpenAdCallback
 * finishes the landing screen when it closes or fails.
 * Case 17: the failure (or timeout) of consent.UmpManager.handleUmp's consent info request: the
 * callback (may be null) is told that the request is over and that consent handling is complete,
 * with no form shown.
 */
public final class P_2 implements Runnable {
    public final Object target;
    public final int kind;

    public P_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 17: {
                ConsentCallback callback = (ConsentCallback) target;
                if (callback != null) {
                    callback.onNetworkRequestComplete();
                    callback.onComplete();
                }
                return;
            }
            case 18: {
                BaseAppOpenLandingActivity<?> activity = (BaseAppOpenLandingActivity<?>) target;
                AdsManager.LoadableAd ad = AdsManager.getInstance().bannerAd;
                ((AdsManager.AppOpenAd2) ad).show(activity, activity.getAdScene(), new AppOpenAdCallback(activity));
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
