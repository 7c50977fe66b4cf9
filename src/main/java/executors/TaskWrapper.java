package executors;

import concurrency.TaskCompleter;

/**
 * A task handed to a background executor together with the completer that takes its outcome
 * (dravovex.TaskRunnable, type 1).
 */
public final class TaskWrapper {
    public final TaskCompleter completer = new TaskCompleter();
}
