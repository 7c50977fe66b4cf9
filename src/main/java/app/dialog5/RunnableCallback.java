package app.dialog5;

import ads2.InterstitialAdHelper;

/**
 * Lets a CallbackHolder serve as an interstitial callback by running it when the ad helper calls
 * onCleanup.
 */
public final class RunnableCallback implements InterstitialAdHelper.InterstitialCallback {
    public final Runnable runnable;

    public RunnableCallback(CallbackHolder callbackHolder) {
        this.runnable = callbackHolder;
    }

    @Override // ads2.InterstitialAdHelper.InterstitialCallback
    public final void onCleanup() {
        this.runnable.run();
    }
}
