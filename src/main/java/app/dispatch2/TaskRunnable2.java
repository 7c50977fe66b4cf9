package app.dispatch2;

import app.download.notification.DownloadNotifications;
import app.download4.DownloaderCallbackImpl;

/**
 * Holder of the program's own code, built as {@code new TaskRunnable2(target, taskId, kind)}.
 * Kind 4: posted to the main thread by DownloaderCallbackImpl.onPausing, so that the task's
 * notification shows the pausing state.
 */
public final class TaskRunnable2 implements Runnable {
    public final Object target;
    public final long taskId;
    public final int kind;

    public TaskRunnable2(Object target, long taskId, int kind) {
        this.target = target;
        this.taskId = taskId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                DownloadNotifications.updateNotification(((DownloaderCallbackImpl) this.target).context, this.taskId);
                return;
            default:
                return;
        }
    }
}
