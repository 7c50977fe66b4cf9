/*
 * Runs a one-second countdown that ticks every 100 ms. Each tick hands MainThreadHandler.post a
 * new runnable built from this timer, while the holder stays reachable through the timer.
 */
package app.media2;

import android.os.CountDownTimer;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;

import com.applovin.impl.kf_2;
import com.sollevik.feature.browser.ui.activity.MainActivity;

public final class DelayedActionTimer extends CountDownTimer {

    public final VolleyCacheHolder holder;

    public DelayedActionTimer(VolleyCacheHolder holder, kf_2 listener) {
        super(1000L, 100L);
        this.holder = holder;
    }

    @Override
    public void onFinish() {
        Logger2 logger = MainActivity.LOG;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        MainThreadHandler.post(new com.applovin.impl.adview.p_2(this, 2));
    }

}
