/*
 * Runs a one-second countdown that, on each tick, posts an IndexedRunnable built from this timer
 * with index 4 to the main thread, where the tick work runs.
 */
package app.browser.util;

import android.os.CountDownTimer;

import app.lifecycle2.Logger2;

import app.log2.MainThreadRunner;

import app.storage.MultiCallback;

import app.task.IndexedRunnable;

import com.sollevik.feature.browser.ui.activity.MainActivity;

public final class TickTimer extends CountDownTimer {
    public final TimerHolder owner;
    public final TimerHolder.TimerCallback callback;

    public TickTimer(TimerHolder timerHolder, MultiCallback multiCallback) {
        // 1000 ms in total with a 100 ms interval gives about ten ticks before onFinish.
        super(1000L, 100L);
        this.owner = timerHolder;
        this.callback = multiCallback;
    }

    @Override
    public final void onFinish() {
        // getClass() on a null callback throws NullPointerException, so a timer built without a
        // callback fails here.
        this.callback.getClass();
        Logger2 LOG = MainActivity.LOG;
    }

    @Override
    public final void onTick(long j) {
        MainThreadRunner.post(new IndexedRunnable(this, 4));
    }
}
