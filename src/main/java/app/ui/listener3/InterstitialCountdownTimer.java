/*
 * Polls whether an interstitial ad is ready while the landing activity waits. When an ad is ready
 * it cancels the activity's waitTimer and posts an ActionRunnable8 of kind 9. When time runs out
 * it posts a DispatchRunnable11 of kind 7.
 */
package app.ui.listener3;

import android.os.CountDownTimer;

import app.dispatch4.ActionRunnable8;
import app.dispatch4.DispatchRunnable11;
import app.log2.MainThreadRunner;

import com.sollevik.feature.browser.ui.activity.LandingActivity;

public final class InterstitialCountdownTimer extends CountDownTimer {

    public final LandingActivity activity;


    public InterstitialCountdownTimer(LandingActivity activity) {
        // 10000 ms in total with a tick every 200 ms gives about 50 readiness checks.
        super(10000L, 200L);
        this.activity = activity;
    }


    @Override
    public final void onFinish() {
        MainThreadRunner.post(new DispatchRunnable11(this, 7));
    }


    @Override
    public final void onTick(long j) {
        if (this.activity.isFinishing()) {
            return;
        }
        LandingActivity.LOG.debug("onTick");
        if (!com.velvotra.core.AdsManager.getInstance().isInterstitialReady()) {
            return;
        }
        if (this.activity.waitTimer != null) {
            this.activity.waitTimer.cancel();
        }
        LandingActivity.LOG.debug("InterstitialAdReady, show ad");
        MainThreadRunner.post(new ActionRunnable8(this, 9));
    }
}
