package app.executor;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The shared executor for network requests: a small pool of daemon threads. AppExecutors
 * hands out the one instance.
 */
public final class NetworkIoExecutor implements Executor {
    public static volatile NetworkIoExecutor instance;

    private final ExecutorService pool;

    public NetworkIoExecutor() {
        AtomicInteger count = new AtomicInteger();
        pool = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()), runnable -> {
            Thread thread = new Thread(runnable, "NetworkIo-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
    }

    @Override
    public void execute(@NonNull Runnable runnable) {
        pool.execute(runnable);
    }
}
