package app.log2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared thread pools for work off the main thread.
 */
public final class BackgroundExecutor {
    /** General background work. */
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final ExecutorService EXECUTOR = executor;
    public static final ExecutorService commonPool = executor;
    /** Network requests. */
    public static final ExecutorService networkPool = Executors.newFixedThreadPool(4);
    /** Tasks that wait (sleep or block) for long, kept apart from the others. */
    public static final ExecutorService waitPool = Executors.newCachedThreadPool();
}
