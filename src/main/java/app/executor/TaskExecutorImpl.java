package app.executor;

import concurrent.SerialExecutor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import coroutines.CoroutineDispatcher;
import coroutines.ExecutorDispatchers;

/**
 * Bundles a main-thread executor and one SerialExecutor over the given executor; the dispatcher
 * sits on that same SerialExecutor.
 */
public final class TaskExecutorImpl implements TaskExecutors {
    public final CoroutineDispatcher dispatcher;
    public final MainThreadExecutor mainExecutor;
    public final Handler mainHandler;
    public final SerialExecutor serialExecutor;

    public TaskExecutorImpl(@NonNull Executor executor) {
        // Must be set before mainExecutor is used, because MainThreadExecutor reads
        // owner.mainHandler on every execute.
        mainHandler = new Handler(Looper.getMainLooper());
        mainExecutor = new MainThreadExecutor(this);
        SerialExecutor serialExecutor = new SerialExecutor(executor);
        this.serialExecutor = serialExecutor;
        // Built from the instance getSerialExecutor returns, not from a second wrapper of
        // executor.
        this.dispatcher = ExecutorDispatchers.from(serialExecutor);
    }

    @Override
    @NonNull
    public final CoroutineDispatcher getDispatcher() {
        return this.dispatcher;
    }

    @Override
    @NonNull
    public final MainThreadExecutor getMainExecutor() {
        return this.mainExecutor;
    }

    @Override
    @NonNull
    public final SerialExecutor getSerialExecutor() {
        return this.serialExecutor;
    }
}
