package com.sollevik.feature.browser.ui.activity;

import Ae.s_2;

import ads.InterstitialAds;

/**
 * Runs the wrapped task once the interstitial finishes, so closing waits for the ad.
 */
public final class RunnableCallback implements InterstitialAds.Callback {
    public final Runnable runnable;

    public RunnableCallback(s_2 runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onShowFinished() {
        this.runnable.run();
    }
}
