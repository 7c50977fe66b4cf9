package app.executor;

/** Holds the one main-thread executor that AppExecutors hands out. */
public final class MainThreadExecutorHolder {
    public static volatile MainThreadExecutor instance;

    private MainThreadExecutorHolder() {
    }
}
