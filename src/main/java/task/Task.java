package task;

/**
 * Subclasses supply the work that callers start through execute.
 */
public abstract class Task {

    public abstract void execute();

    /**
     * Told of a task's progress by whoever runs it.
     */
    public interface Callback {
    }
}
