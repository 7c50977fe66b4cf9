/*
 * Holds what a delayed run needs: a Handler, a fixed 1000 ms delay, a pending flag that starts
 * false, and the task.
 */
package app.tasks4;

import app.dispatch4.DispatchRunnable4;

import android.os.Handler;

public final class DelayedRunner {
    public final Handler handler;
    public final long delayMillis;
    public boolean pending;
    public final Runnable task;

    public DelayedRunner(DispatchRunnable4 runnable) {
        this.handler = new Handler();
        this.pending = false;
        this.delayMillis = 1000L;
        this.task = runnable;
    }
}
