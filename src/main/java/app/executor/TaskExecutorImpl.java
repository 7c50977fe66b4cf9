/*
 * Builds all its executors once, in the constructor: a main-looper Handler, a MainThreadExecutor
 * that posts through it, and a SerialExecutorImpl over the given executor. The getters return
 * these same instances.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import androidx.work.impl.utils.SerialExecutorImpl;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

/**
 * Bundles a main-thread executor and one SerialExecutorImpl over the given executor; the dispatcher
 * sits on that same SerialExecutor.
 */
public final class TaskExecutorImpl implements TaskExecutors {
    public final CoroutineDispatcher dispatcher;
    public final MainThreadExecutor mainExecutor;
    public final Handler mainHandler;
    public final SerialExecutorImpl serialExecutor;

    public TaskExecutorImpl(@NonNull Executor executor) {
        mainHandler = new Handler(Looper.getMainLooper());
        // MainThreadExecutor reads owner.mainHandler on each execute, not here, so it uses the
        // handler assigned above.
        mainExecutor = new MainThreadExecutor(this);
        SerialExecutorImpl serialExecutor = new SerialExecutorImpl(executor);
        this.serialExecutor = serialExecutor;
        // Coroutines sent to this dispatcher run one at a time, in the same queue as tasks given
        // to getSerialExecutor.
        this.dispatcher = ExecutorsKt.from(serialExecutor);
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
    public final SerialExecutorImpl getSerialExecutor() {
        return this.serialExecutor;
    }
}
