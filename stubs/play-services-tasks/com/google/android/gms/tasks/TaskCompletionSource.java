/* Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks), which no reachable registry serves. */
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public TaskCompletionSource() {
    }

    /**
     * The token is ignored here; in Play services, cancelling it marks the task canceled.
     */
    public TaskCompletionSource(CancellationToken token) {
    }

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        if (!task.complete(result, null, false)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(TResult result) {
        return task.complete(result, null, false);
    }

    public void setException(Exception e) {
        if (!task.complete(null, e, false)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetException(Exception e) {
        return task.complete(null, e, false);
    }
}
