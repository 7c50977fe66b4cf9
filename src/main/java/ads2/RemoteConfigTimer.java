/*
 * Polls remote config readiness every 500 ms for up to 5 seconds. It posts the ready callback to
 * the main thread when config becomes ready or when time runs out, and it clears
 * AdManager.remoteConfigTimer on both paths.
 */
package ads2;

import android.os.CountDownTimer;

import app.log2.MainThreadRunner;
import app.remoteconfig.RemoteConfigManager2;

public final class RemoteConfigTimer extends CountDownTimer {
    public final Runnable readyCallback;

    public RemoteConfigTimer(Runnable onReady) {
        super(5000, 500);
        this.readyCallback = onReady;
    }

    @Override
    public final void onFinish() {
        AdManager.remoteConfigTimer = null;
        MainThreadRunner.post(readyCallback);
        AdManager.logger.error("waitForRemoteConfigReady timeout", null);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Cancelling goes through the stored field, so ticks stop only if this timer is the one
        // held in AdManager.remoteConfigTimer.
        if (RemoteConfigManager2.getInstance().isReady()) {
            if (AdManager.remoteConfigTimer != null) {
                AdManager.remoteConfigTimer.cancel();
                AdManager.remoteConfigTimer = null;
            }

            MainThreadRunner.post(readyCallback);
            AdManager.logger.info("Remote config is ready");
        }
    }
}
