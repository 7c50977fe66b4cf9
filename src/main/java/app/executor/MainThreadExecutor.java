/*
 * Executor that posts each runnable to a Handler. It uses the owning TaskExecutorImpl's main
 * handler when built with an owner, and otherwise the handler it was given.
 */
package app.executor;

import android.os.Handler;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final TaskExecutorImpl owner;
    /** The main-looper handler when no TaskExecutorImpl owns this executor. */
    public final Handler handler;

    public MainThreadExecutor(TaskExecutorImpl taskExecutorImpl) {
        this.owner = taskExecutorImpl;
        this.handler = null;
    }

    public MainThreadExecutor(Handler handler) {
        this.owner = null;
        this.handler = handler;
    }

    /**
     * Only one source is set per constructor; a null Handler passed in makes this throw
     * NullPointerException.
     */
    @Override
    public final void execute(@NonNull Runnable runnable) {
        (owner != null ? owner.mainHandler : handler).post(runnable);
    }
}
