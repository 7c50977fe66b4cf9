/*
 * Continuation attached to both tasks of a race, copying the first outcome into a shared
 * TaskCompletionSource.
 */
package app.task2;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ForwardResultContinuation implements Continuation {

    public final TaskCompletionSource completionSource;
    public final AtomicBoolean completed;
    public final CancellationTokenSource cancellationSource;

    public ForwardResultContinuation(TaskCompletionSource completionSource, AtomicBoolean completed,
            CancellationTokenSource cancellationSource) {
        this.completionSource = completionSource;
        this.completed = completed;
        this.cancellationSource = cancellationSource;
    }

    @Override
    public final Object then(Task task1) {
        // A task that neither succeeded nor carried an exception was cancelled; the shared flag is
        // set by the first such task, so getAndSet returns true only for the second.
        if (task1.isSuccessful()) {
            // The trySet methods ignore later calls, so only the first task to succeed or fail
            // decides the result.
            completionSource.trySetResult(task1.getResult());
        } else if (task1.getException() != null) {
            completionSource.trySetException(task1.getException());
        } else if (completed.getAndSet(true)) {
            // Cancel only once the second task has been cancelled as well
            cancellationSource.cancel();
        }

        return Tasks.forResult(null);
    }
}
