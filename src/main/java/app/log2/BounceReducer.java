/*
 * Limits how often a Runnable runs. If the last run was at least bounceIntervalMs ago, the
 * runnable runs at once on the caller's thread. Otherwise a Timer waits out the rest of the
 * interval and then posts work to the main thread. Only the latest runnable is kept, and each call
 * cancels any pending timer, so a burst of calls ends in a single delayed run.
 */
package app.log2;

import app.lifecycle2.Logger2;

import android.os.SystemClock;

import java.util.Timer;
import java.util.TimerTask;

public final class BounceReducer {
    final public long bounceIntervalMs;
    public long lastRunTime;
    public static final Logger2 LOG = new Logger2("BounceReducer");
    public Runnable pendingTask;
    public Timer timer = null;

    public BounceReducer(long j) {
        this.bounceIntervalMs = j;
    }

    public final void runWithBounce(Runnable runnable) {
        // Replaces any earlier pending runnable, so only the most recent call's work is kept.
        this.pendingTask = runnable;
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.lastRunTime;
        // Time left in the bounce period: with an interval of 1000 ms and a last run 300 ms ago, j
        // is 700 and the task waits 700 ms.
        long j = this.bounceIntervalMs - elapsedRealtime;
        if (j <= 0) {
            LOG.debug("Not in bounce period, just run.");
            this.pendingTask.run();
            this.lastRunTime = SystemClock.elapsedRealtime();
            return;
        }
        this.timer = new Timer();
        this.timer.schedule(new TimerTask() {
            /* class app.log2.BounceReducer.AnonymousClass1 */

            @Override // java.util.TimerTask, java.lang.Runnable
            public final void run() {
                BounceReducer bounceReducer = BounceReducer.this;
                // Setting this to zero makes the next call measure from time 0, which counts as
                // outside the period once uptime is longer than the interval.
                bounceReducer.lastRunTime = 0;
                if (bounceReducer.pendingTask == null) {
                    return;
                }
                MainThreadRunner.post(new io.bidmachine.rendering.ad.fullscreen.b_2(bounceReducer, 8));
            }
        }, j);
        LOG.debug("In bounce time, wait for " + j + "ms to run");
    }
}
