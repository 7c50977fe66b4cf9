package concurrency;

/**
 * The completing side of a task run in the background (dravovex.TaskRunnable, type 1): it keeps
 * the callable's result, or the exception that it threw.
 */
public final class TaskCompleter {
    public volatile Object result;
    public volatile Exception exception;

    public final void setResult(Object result) {
        this.result = result;
    }

    public final void setException(Exception exception) {
        this.exception = exception;
    }
}
