package app.lifecycle2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared background pool. Callers queue work on it under the name that fits their job
 * (executor, ioExecutor, background, ...): every name is the same pool, so tasks queued under
 * different names share its threads. post() hands a task to the main thread.
 */
public final class TaskExecutor {
    private static final int THREADS = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));

    public static final ThreadPoolExecutor executor = createPool();

    public static final Executor EXECUTOR = executor;
    public static final Executor BACKGROUND = executor;
    public static final Executor PARALLEL = executor;
    public static final Executor ioExecutor = executor;
    public static final Executor backgroundExecutor = executor;
    public static final Executor background = executor;
    public static final Executor backgroundTasks = executor;
    public static final Executor workerExecutor = executor;
    public static final Executor cacheExecutor = executor;
    public static final Executor downloadExecutor = executor;
    public static final Executor requestTasks = executor;
    public static final Executor loadTasks = executor;
    public static final Executor pool = executor;

    private static Handler mainHandler;

    private TaskExecutor() {
    }

    private static ThreadPoolExecutor createPool() {
        AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = runnable -> {
            Thread thread = new Thread(runnable, "TaskExecutor-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        ThreadPoolExecutor pool = new ThreadPoolExecutor(THREADS, THREADS, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), factory);
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    /** Runs the task on the main thread. */
    public static void post(Runnable runnable) {
        synchronized (TaskExecutor.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }
}
