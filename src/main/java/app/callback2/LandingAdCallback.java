/*
 * When the interstitial ad shown from the landing screen is closed, this starts the main activity
 * through the countdown timer's activity. It does nothing if that activity is already finishing,
 * so the next screen is never started from a closing one.
 */
package app.callback2;

import com.sollevik.feature.browser.ui.activity.LandingActivity;

import dravovex.InterstitialAdController;

public final class LandingAdCallback implements InterstitialAdController.AdShowCallback {
    public final LandingCountDownTimer timer;

    public LandingAdCallback(LandingCountDownTimer landingCountDownTimer) {
        this.timer = landingCountDownTimer;
    }

    @Override // dravovex.InterstitialAdController.AdShowCallback
    public final void onAdClosed() {
        LandingCountDownTimer landingCountDownTimer = this.timer;
        if (landingCountDownTimer.activity.isFinishing()) {
            return;
        }
        landingCountDownTimer.activity.startMainActivity();
    }
}
