/*
 * Bridges asynchronous SDK initialization to the mediation layer's callback. It polls
 * AdmobAdapter.initialized and posts one of two runnables to the main thread: one when the flag
 * turns true, another when time runs out.
 */
package adapter.admob;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import ads.mediation.AdMediationInitializer;
import app.dispatch.SafetyEmailRunnable;
import app.dispatch.SetupActionRunnable;

// Polls every 200 ms for up to 5 s until the SDK reports that it is initialized
public final class InitWaitTimer extends CountDownTimer {
    public final AdmobAdapter adapter;
    public final AdMediationInitializer callback;

    public InitWaitTimer(AdmobAdapter adapter, AdMediationInitializer callback) {
        super(5000L, 200L);
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public final void onTick(long j) {
        if (this.adapter.initialized) {
            // Cancelling stops further ticks and keeps onFinish from running, so only one runnable
            // is posted on this path.
            cancel();
            new Handler(Looper.getMainLooper()).post(new SafetyEmailRunnable(1, this, this.callback));
        }
    }

    @Override
    public final void onFinish() {
        new Handler(Looper.getMainLooper()).post(new SetupActionRunnable(1, this, this.callback));
    }
}
