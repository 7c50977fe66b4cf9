/*
 * Carries either a value or an error from a task; each constructor sets one field and leaves the
 * other null, so a non-null error marks a failure. ResultCallback delivers a result of type T.
 */
package app.cloudsync;

public final class TaskResult<T> {
    public interface ResultCallback<T> {
        void onResult(T result);
    }

    public final T value;
    public final Throwable error;

    public TaskResult(T value) {
        this.value = value;
        this.error = null;
    }

    public TaskResult(Exception error) {
        this.value = null;
        this.error = error;
    }
}
