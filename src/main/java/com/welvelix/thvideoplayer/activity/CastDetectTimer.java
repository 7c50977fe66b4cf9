/*
 * Counts down five seconds in one-second ticks while cast devices are searched for. Each tick
 * reads the owner's loader device list, records whether it holds any devices and posts a non-empty
 * list to the main thread. When time runs out, onFinish clears the owner's timer and detecting
 * flag, then either reports success or shows a failure carrying the current network reason code.
 */
package com.welvelix.thvideoplayer.activity;

import analytics.Analytics;
import app.dispatch4.DispatchRunnable8;
import app.player.model.DetectState;
import app.log2.MainThreadRunner;

import android.os.CountDownTimer;

import java.util.ArrayList;

public final class CastDetectTimer extends CountDownTimer {
    public boolean detectSuccess;
    public final com.welvelix.thvideoplayer.activity.VideoPlayManagerImpl owner;

    public CastDetectTimer(com.welvelix.thvideoplayer.activity.VideoPlayManagerImpl manager) {
        super(5000L, 1000L);
        this.detectSuccess = false;
        this.owner = manager;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (!owner.destroyed) {
            // Ticks are skipped once the owner is destroyed, so detectSuccess keeps the value from
            // the last tick that ran.
            ArrayList devices = this.owner.loader.devices;
            if (devices != null && !devices.isEmpty()) {
                detectSuccess = true;
                MainThreadRunner.post(new DispatchRunnable8(19, this, devices));
            } else {
                detectSuccess = false;
            }

        }
    }

    @Override
    public final void onFinish() {
        com.welvelix.thvideoplayer.activity.VideoPlayManagerImpl owner = this.owner;
        VideoPlayManagerImpl.LOG.debug("onFinish, detectSuccess: " + detectSuccess);
        owner.detectTimer = null;
        owner.isDetecting = false;
        // Only the last tick that ran decides the outcome: if devices appear but the list is empty
        // by then, the result is a failure.
        if (detectSuccess) {
            ((VideoControlsController) owner.playerView).sendCastDevice(DetectState.DetectDone);
            owner.loader.release();
            owner.isDetecting = false;
            Analytics.getInstance().trackEvent("detect_cast_device_success", null);
        } else {
            owner.showDetectFailed(owner.checkNetworkState());
        }
    }
}
