/*
 * Runs camera work on a ThreadPoolExecutor that starts with one thread and an unbounded queue, and
 * replaces it under lock if it has been shut down. setThreadPoolSize resizes the pool to the
 * number of supported sizes in the camera specs, with a minimum of one.
 */
package app.callback;

import androidx.annotation.NonNull;

import app.camera.CameraSpecs;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class CameraExecutor implements Executor {
    /**
     * This factory is static, so one thread counter is shared by every CameraExecutor and threads
     * are named CameraX-core_camera_0, _1 and so on.
     */
    public final static CameraThreadFactory threadFactory = new CameraThreadFactory();
    public final Object lock = new Object();
    @NonNull
    public ThreadPoolExecutor executor;

    public CameraExecutor() {
        executor = new ThreadPoolExecutor(1, 1, 0L,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), threadFactory);
        executor.setRejectedExecutionHandler(new RejectedExecutionLogger());
    }

    public void setThreadPoolSize(@NonNull CameraSpecs cameraSpecs) {
        Objects.requireNonNull(cameraSpecs);
        ThreadPoolExecutor temExecutor;
        synchronized (lock) {
            if (executor.isShutdown()) {
                executor = new ThreadPoolExecutor(1, 1, 0L,
                        TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), threadFactory);
                executor.setRejectedExecutionHandler(new RejectedExecutionLogger());
            }
            temExecutor = executor;
        }
        int maximumPoolSize = Math.max(1, cameraSpecs.getSupportedSizes().size());
        // When shrinking, core is lowered first because ThreadPoolExecutor rejects a maximum below
        // the core size. For example, going from core 3 to size 2 sets core 2, then max 2, then
        // core 2, while growing from 1 to 4 sets max 4 and then core 4.
        if (maximumPoolSize < temExecutor.getCorePoolSize()) {
            temExecutor.setCorePoolSize(maximumPoolSize);
        }
        temExecutor.setMaximumPoolSize(maximumPoolSize);
        temExecutor.setCorePoolSize(maximumPoolSize);
    }

    @Override
    public void execute(@NonNull Runnable runnable) {
        Objects.requireNonNull(runnable);
        // Submitting under lock keeps execute from using an executor that setThreadPoolSize is
        // replacing.
        synchronized (lock) {
            executor.execute(runnable);
        }
    }

    static final class CameraThreadFactory implements ThreadFactory {
        private final AtomicInteger threadCount = new AtomicInteger(0);
        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            final Thread thread = new Thread(runnable);
            thread.setName(String.format(Locale.US, "CameraX-core_camera_%d", threadCount.getAndIncrement()));
            return thread;
        }
    }
}
