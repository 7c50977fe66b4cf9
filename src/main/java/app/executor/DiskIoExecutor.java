package app.executor;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The shared executor for file and database work: a small pool of daemon threads. AppExecutors
 * hands out the one instance.
 */
public final class DiskIoExecutor implements Executor {
    public static volatile DiskIoExecutor instance;

    private final ExecutorService pool;

    public DiskIoExecutor() {
        AtomicInteger count = new AtomicInteger();
        pool = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()), runnable -> {
            Thread thread = new Thread(runnable, "DiskIo-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
    }

    @Override
    public void execute(@NonNull Runnable runnable) {
        pool.execute(runnable);
    }
}
