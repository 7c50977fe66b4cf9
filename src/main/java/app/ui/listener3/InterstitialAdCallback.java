/*
 * When the interstitial helper cleans up, moves on from the landing screen to the main activity,
 * unless the landing activity is already finishing.
 */
package app.ui.listener3;

import ads2.InterstitialAdHelper;


public final class InterstitialAdCallback implements InterstitialAdHelper.InterstitialCallback {

    public final InterstitialCountdownTimer timer;


    public InterstitialAdCallback(InterstitialCountdownTimer interstitialCountdownTimer) {
        this.timer = interstitialCountdownTimer;
    }


    @Override
    public final void onCleanup() {
        if (this.timer.activity.isFinishing()) {
            return;
        }
        this.timer.activity.startMainActivity();
    }
}
