package app.tasks;

/**
 * A task posted for its listener: when the post runs, the listener gets the task, unless the task
 * was released before.
 */
public class PendingTask {
    /** Set once the task is released; a post that lands after it does nothing. */
    public boolean released;
    public Listener listener;

    public interface Listener {
        void onTask(PendingTask task);
    }
}
