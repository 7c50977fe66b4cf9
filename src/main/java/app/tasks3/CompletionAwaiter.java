/*
 * Turns a completion callback into the outcome of a Play services TaskCompletionSource. An error
 * fails the task at once. On success with awaitExecutor set, a new thread runs a DispatchRunnable8
 * built from the owner and a latch, and the calling thread blocks for up to two seconds on that
 * latch. Only after that does the stored payload become the task's result.
 */
package app.tasks3;

import app.dispatch4.DispatchRunnable8;

import callback.CompletionListener;
import common.SharedExecutors;
import common.TaskPayload;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class CompletionAwaiter implements CompletionListener {
    public final TaskOwner owner;
    public final TaskCompletionSource completionSource;
    public final boolean awaitExecutor;
    public final TaskPayload result;

    public CompletionAwaiter(
            TaskOwner job,
            com.google.android.gms.tasks.TaskCompletionSource completionSource,
            boolean awaitExecutor,
            TaskPayload items) {
        this.owner = job;
        this.completionSource = completionSource;
        this.awaitExecutor = awaitExecutor;
        this.result = items;
    }

    @Override
    public void onComplete(Exception error) {
        TaskOwner job = owner;
        com.google.android.gms.tasks.TaskCompletionSource completionSource = this.completionSource;
        if (error != null) {
            // trySetException rather than setException, so a source that is already complete stays
            // as it is instead of throwing.
            completionSource.trySetException(error);
            return;
        }
        if (this.awaitExecutor) {
            CountDownLatch countDownLatch = new CountDownLatch(1);
            new Thread(new DispatchRunnable8(13, job, countDownLatch)).start();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            ExecutorService executorService = SharedExecutors.executor;
            // Wait up to two seconds for the latch, restoring the interrupt flag afterwards.
            boolean interrupted = false;
            try {
                long startNanos = System.nanoTime();
                long remainingNanos = timeUnit.toNanos(2);
                long deadlineNanos = remainingNanos + startNanos;
                while (true) {
                    try {
                        // After an interrupt the wait resumes for the time left to the deadline:
                        // an interrupt after 0.5 s leaves about 1.5 s. A zero or negative
                        // remainder makes await return at once, and a timeout leaves the loop the
                        // same way as a count-down.
                        countDownLatch.await(remainingNanos, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException ignored) {
                        remainingNanos = deadlineNanos - System.nanoTime();
                        interrupted = true;
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            } catch (Throwable throwable) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw throwable;
            }
        }
        // Reached after the wait whether or not the latch opened in time, so a slow runnable only
        // delays the result by up to two seconds.
        completionSource.trySetResult(this.result);
    }
}
