/*
 * Waits on the landing screen for up to ten seconds, checking every 200 ms whether the
 * interstitial ad is ready. On a ready tick it cancels the activity's wait timer and posts a task
 * to the main thread. If the full time runs out, onFinish posts a different task instead.
 */
package app.callback2;

import android.os.CountDownTimer;

import app.callback.TaskRunnable;
import app.lifecycle2.MainThreadHandler;

import ads.mediation.AdManager;

import com.sollevik.feature.browser.ui.activity.LandingActivity;

public final class LandingCountDownTimer extends CountDownTimer {
    public final LandingActivity activity;

    public LandingCountDownTimer(LandingActivity landingActivity) {
        super(10000L, 200L);
        this.activity = landingActivity;
    }

    @Override
    public final void onFinish() {
        MainThreadHandler.post(new com.applovin.impl.adview.p_2(this, 6));
    }

    @Override
    public final void onTick(long j) {
        LandingActivity landingActivity = this.activity;
        if (landingActivity.isFinishing()) {
            return;
        }
        LandingActivity.LOG.debug("onTick");
        // Stop waiting as soon as the interstitial ad is ready
        if (AdManager.getInstance().isReady()) {
            // The timer cancelled is the one held by the activity; once cancelled, a
            // CountDownTimer delivers no further ticks and no finish.
            CountDownTimer countDownTimer = landingActivity.waitTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            LandingActivity.LOG.debug("InterstitialAdReady, show ad");
            MainThreadHandler.post(new TaskRunnable(this, 3));
        }
    }
}
