/*
 * Adapts a DispatchRunnable to the interstitial ad callback, running it when the ad helper calls
 * onCleanup.
 */
package app.browser.home;

import app.dispatch4.DispatchRunnable;

import ads2.InterstitialAdHelper;

public final class RunnableCallback implements InterstitialAdHelper.InterstitialCallback {


    public final Runnable action;

    public RunnableCallback(DispatchRunnable action) {
        this.action = action;
    }

    @Override
    public final void onCleanup() {
        this.action.run();
    }
}
