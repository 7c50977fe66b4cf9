/*
 * Adapts an OpenFileRunnable to the interstitial ad callback, so the file opens only once the ad
 * is dismissed.
 */
package app.download.ui;

import dravovex.InterstitialAdController;

public final class RunnableAdapter implements InterstitialAdController.AdShowCallback {
    public final OpenFileRunnable task;

    public RunnableAdapter(OpenFileRunnable task) {
        this.task = task;
    }

    @Override
    public final void onAdDismissed() {
        this.task.run();
    }
}
