/*
 * Bridges the interstitial ad controller to a browser action: the stored runnable runs when the ad
 * reports it was dismissed, so the action waits until the ad is off screen.
 */
package com.sollevik.feature.browser.ui.activity;

import app.dispatch.BrowserActionRunnable;

import dravovex.InterstitialAdController;

public final class FinishCallback implements InterstitialAdController.AdShowCallback{
    public final BrowserActionRunnable runnable;

    public FinishCallback(BrowserActionRunnable runnable){
        this.runnable = runnable;
    }

    @Override
    public void onAdDismissed() {
        runnable.run();
    }
}
