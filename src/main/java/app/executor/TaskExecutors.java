package app.executor;

import androidx.annotation.NonNull;
import androidx.work.impl.utils.SerialExecutorImpl;

import kotlinx.coroutines.CoroutineDispatcher;

/** A main-thread executor, a serial executor for background work, and a dispatcher on it. */
public interface TaskExecutors {
    @NonNull
    CoroutineDispatcher getDispatcher();

    @NonNull
    MainThreadExecutor getMainExecutor();

    @NonNull
    SerialExecutorImpl getSerialExecutor();
}
