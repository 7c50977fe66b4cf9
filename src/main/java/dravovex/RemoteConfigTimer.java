/*
 * Polls AppSettings every 500 ms for up to 5000 ms, waiting for remote config to be ready. When
 * the config is ready it cancels the timer held in AdDirector.remoteConfigTimer, clears that field
 * and posts the callback to the main thread. On timeout it clears the field, posts the callback
 * anyway and logs an error.
 */
package dravovex;

import android.os.CountDownTimer;

import app.lifecycle2.MainThreadHandler;
import app.remoteconfig.AppSettings;
import callbacks.ConfigReadyCallback;

public final class RemoteConfigTimer extends CountDownTimer {
    public final ConfigReadyCallback callback;

    public RemoteConfigTimer(ConfigReadyCallback callback) {
        super(5000, 500);
        this.callback = callback;
    }

    @Override
    public final void onFinish() {
        AdDirector.remoteConfigTimer = null;
        MainThreadHandler.post(this.callback);
        AdDirector.log.error("waitForRemoteConfigReady timeout", (Throwable) null);
    }

    @Override
    public final void onTick(long j) {
        // If AdDirector.remoteConfigTimer is this timer, cancelling it stops later ticks and onFinish, so
        // the callback is posted only once.
        if (AppSettings.getInstance().ready) {
            CountDownTimer timer = AdDirector.remoteConfigTimer;
            if (timer != null) {
                timer.cancel();
                AdDirector.remoteConfigTimer = null;
            }
            MainThreadHandler.post(this.callback);
            AdDirector.log.debug("Remote config is ready");
        }
    }
}
