package app.feature.accelerate;

import android.os.CountDownTimer;

import gk0.c_2;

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
        long seconds = millisUntilFinished / 1000;
        AccelerateManager.getInstance().remainingSeconds = (int) seconds;
        c_2.b().f(new AccelerateStateEvent());
    }
}
