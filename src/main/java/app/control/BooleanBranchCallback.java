/*
 * Chooses between two stored actions by the permission answer: the first is run as a
 * DelayedRunnable on grant, the second as a TaskRunnable on denial.
 */
package app.control;

import app.callback.DelayedRunnable;
import app.callback.TaskRunnable;

import app.permission.PermissionRequester.PermissionResultCallback;

public final class BooleanBranchCallback implements PermissionResultCallback {
    public final Object onTrue;
    public final Object onFalse;

    public BooleanBranchCallback(Object onTrue, Object onFalse) {
        this.onTrue = onTrue;
        this.onFalse = onFalse;
    }

    @Override
    public void onPermissionResult(boolean isGranted) {
        // Both casts happen before the branch, so both objects must have the expected types even
        // though only one is run.
        DelayedRunnable delayed = (DelayedRunnable) this.onTrue;
        TaskRunnable task = (TaskRunnable) this.onFalse;
        if (isGranted) {
            delayed.run();
            return;
        }
        task.run();
    }
}
