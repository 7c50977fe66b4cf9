/*
 * Posted by CountDownTask to the main looper, it acts only once the "preparing_ads_dialog"
 * fragment is gone. It then cancels the controller's progressTimer and shows the interstitial if
 * shouldShowInterstitial still allows it.
 */
package dravovex;

import androidx.fragment.app.FragmentActivity;

public final class DismissCheckTask implements Runnable {
    public final FragmentActivity activity;
    public final String scene;
    public final InterstitialAdController.AdShowCallback callback;
    public final CountDownTask countDownTask;

    public DismissCheckTask(CountDownTask countDownTask, FragmentActivity activity, String scene, InterstitialAdController.AdShowCallback callback) {
        this.countDownTask = countDownTask;
        this.activity = activity;
        this.scene = scene;
        this.callback = callback;
    }

    @Override
    public final void run() {
        InterstitialAdController adController = this.countDownTask.controller;
        FragmentActivity activity = this.activity;
        // While the dialog is still present nothing happens, and the next tick checks again.
        if (activity.getSupportFragmentManager().findFragmentByTag("preparing_ads_dialog") == null) {
            InterstitialAdController.logger.debug("Count down progress dismissed");
            // Cancelling the timer stops further ticks from posting new checks.
            adController.progressTimer.cancel();
            String scene = this.scene;
            InterstitialAdController.AdShowCallback adShowCallback = this.callback;
            if (InterstitialAdController.shouldShowInterstitial(scene, adShowCallback)) {
                adController.doShowAd(activity, scene, adShowCallback);
            } else {
                InterstitialAdController.logger.debug("Should not show after loading dialog");
            }
        }
    }
}
