/*
 * Posted by AccelerateManager's trial countdown on each tick, to copy the time left into the
 * manager's shared remainingSeconds.
 */
package app.feature.accelerate;

import android.os.CountDownTimer;

import org.greenrobot.eventbus.EventBus;

/**
 * Stores the remaining seconds of a countdown tick and publishes the state change.
 */
public final class AccelerateTickTask implements Runnable {
    public final CountDownTimer timer;
    public final long millisUntilFinished;

    public AccelerateTickTask(CountDownTimer timer, long millisUntilFinished) {
        this.timer = timer;
        this.millisUntilFinished = millisUntilFinished;
    }

    @Override
    public void run() {
        // Integer division rounds down, so 59999 ms left becomes 59 seconds.
        long seconds = millisUntilFinished / 1000;
        AccelerateManager.getInstance().remainingSeconds = (int) seconds;
        EventBus.getDefault().post(new AccelerateStatusEvent());
    }
}
