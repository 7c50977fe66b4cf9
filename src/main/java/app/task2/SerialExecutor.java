/*
 * Runs commands on an ExecutorService, with enqueue chaining each command after the previously
 * enqueued one so they run in call order.
 */
package app.task2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import adapter.admob.RunnableContinuation;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {

    public final ExecutorService executor;
    public final Object lock = new Object();
    public Task<?> tail = Tasks.forResult(null);

    public SerialExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    /**
     * The lock makes reading and replacing tail one step, so two concurrent enqueues cannot chain
     * onto the same tail.
     */
    public final Task<Void> enqueue(Runnable command) {
        synchronized (lock) {
            Task<Void> newTail = tail.continueWithTask(executor, new RunnableContinuation(command));
            tail = newTail;
            return newTail;
        }
    }

    @Override
    public final void execute(Runnable command) {
        // Bypasses the chain, so it has no ordering with enqueued work.
        executor.execute(command);
    }
}
