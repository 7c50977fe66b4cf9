package adapter.admob;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Runs one queued command once the task before it has settled, whatever its outcome, and
 * completes with no result; SerialExecutor chains its commands with it.
 */
public final class RunnableContinuation<T> implements Continuation<T, Task<Void>> {
    public final Runnable command;

    public RunnableContinuation(Runnable command) {
        this.command = command;
    }

    @Override
    public final Task<Void> then(Task<T> task) {
        command.run();
        return Tasks.forResult(null);
    }
}
