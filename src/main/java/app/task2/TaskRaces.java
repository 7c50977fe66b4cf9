/*
 * Races two tasks: the returned task takes the result or exception of whichever finishes first,
 * and is cancelled only if both are cancelled.
 */
package app.task2;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.executor.DirectExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskRaces {

    public static final DirectExecutor directExecutor = new DirectExecutor();

    public static <T> Task<T> race(Task<T> task1, Task<T> task2) {
        CancellationTokenSource cancellationSource = new CancellationTokenSource();
        // Binding the completion source to this token is what lets cancel in the continuation end
        // the returned task as cancelled.
        TaskCompletionSource<T> completionSource = new TaskCompletionSource<>(cancellationSource.getToken());
        AtomicBoolean completed = new AtomicBoolean(false);
        ForwardResultContinuation forwardResultContinuation =
                new ForwardResultContinuation(completionSource, completed, cancellationSource);

        // Both tasks share one continuation so they share the flag and the completion source.
        task1.continueWithTask(directExecutor, forwardResultContinuation);
        task2.continueWithTask(directExecutor, forwardResultContinuation);

        return completionSource.getTask();
    }
}
