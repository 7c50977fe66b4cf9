/*
 * Completes a task source when a scheduled send finishes: an error fails it, and otherwise it
 * succeeds with the stored result. When awaitDelivery is set, it first starts a thread running
 * BackgroundTask mode 0 on the report queue and waits on a shared latch. The result is therefore
 * set after the forced upload or after two seconds, whichever comes first.
 */
package download;

import com.google.android.gms.tasks.TaskCompletionSource;

import common.ReportResult;
import common.ThreadUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import transport.ScheduleCallback;

public final class TimeoutTaskListener implements ScheduleCallback {
    public final boolean awaitDelivery;
    public final ReportQueue task;
    public final TaskCompletionSource taskSource;
    public final ReportResult result;

    public TimeoutTaskListener(ReportQueue queue, TaskCompletionSource taskCompletionSource, boolean awaitDelivery, ReportResult result) {
        this.task = queue;
        this.taskSource = taskCompletionSource;
        this.awaitDelivery = awaitDelivery;
        this.result = result;
    }

    @Override
    public final void onComplete(Exception exc) {
        TaskCompletionSource taskCompletionSource = this.taskSource;
        if (exc != null) {
            taskCompletionSource.trySetException(exc);
        } else if (this.awaitDelivery) {
            boolean interrupted = false;
            CountDownLatch countDownLatch = new CountDownLatch(1);
            // Mode 0 casts its target to TaskOwner, so the queue given here must be one.
            new Thread(new BackgroundTask(0, this.task, countDownLatch)).start();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            ExecutorService executor = ThreadUtils.EXECUTOR;
            // Waits up to two seconds for the forced send, restoring the interrupt flag afterwards
            try {
                long remainingNanos = timeUnit.toNanos(2L);
                long deadline = System.nanoTime() + remainingNanos;
                while (true) {
                    try {
                        countDownLatch.await(remainingNanos, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException e) {
                        // Each interrupt shortens the next wait to what is left of the two seconds
                        // instead of restarting it; once the deadline passes, the await times out
                        // immediately.
                        remainingNanos = deadline - System.nanoTime();
                        interrupted = true;
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            // Set even when the latch timed out, so a slow upload never delays completion much
            // past two seconds.
            taskCompletionSource.trySetResult(this.result);
        } else {
            taskCompletionSource.trySetResult(this.result);
        }
    }
}
