package app.executor;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Always queues on the main looper, so a task never runs inline, even when called on the main
 * thread.
 */
public final class MainThreadExecutor implements Executor {
    public final TaskExecutorImpl owner;

    public MainThreadExecutor(TaskExecutorImpl taskExecutorImpl) {
        this.owner = taskExecutorImpl;
    }

    @Override
    public final void execute(@NonNull Runnable runnable) {
        this.owner.mainHandler.post(runnable);
    }
}
