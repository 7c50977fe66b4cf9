/*
 * Reports the outcome of AdmobAdapter.preload. Each tick polls the adapter's initialized flag.
 * Once the flag is set, the timer cancels itself and posts a runnable carrying the callback to the
 * main thread. If the countdown runs out first, onFinish posts a different runnable instead.
 */
package ads.admob2;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.velvotra.core.AdProvider;

import ads.InitCallback;

// Waits up to 5 seconds for initialization, checking every 200 ms
public final class InitWaitTimer extends CountDownTimer {

    public final AdmobAdapter adapter;
    private final InitCallback callback;

    public InitWaitTimer(AdmobAdapter owner, InitCallback callback) {
        super(5000, 200);
        this.adapter = owner;
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (adapter.initialized) {
            // Cancelling stops further ticks and keeps onFinish from also running, so only one of
            // the two paths reaches the callback.
            this.cancel();

            new Handler(Looper.getMainLooper()).post(
                    new io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.d_2(10, this, callback));
        }
    }

    @Override
    public void onFinish() {
        new Handler(Looper.getMainLooper()).post(
                new io.bidmachine.media3.exoplayer.audio.b_2(8, this, callback));
    }
}
