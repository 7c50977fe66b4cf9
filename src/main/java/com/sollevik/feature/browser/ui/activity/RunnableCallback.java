/*
 * Adapts a Runnable to the interstitial ad callback, running it when the ad reports its show has
 * finished.
 */
package com.sollevik.feature.browser.ui.activity;

import ads2.InterstitialAdHelper;

public final class RunnableCallback implements InterstitialAdHelper.InterstitialCallback {
    public final Runnable runnable;

    public RunnableCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onShowFinished() {
        // A null runnable given to the constructor throws NullPointerException here, not at
        // construction.
        this.runnable.run();
    }
}
