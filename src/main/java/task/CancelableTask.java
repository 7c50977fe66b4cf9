package task;

/**
 * A task that can be cancelled while it runs (DispatchRunnable7 kind 4 cancels one).
 */
public interface CancelableTask {
    boolean cancel(boolean mayInterruptIfRunning);
}
