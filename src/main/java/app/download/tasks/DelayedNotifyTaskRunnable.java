/*
 * Cancels the notification for one task. The notification id is the task id plus 2000 cast to int,
 * so task 15 maps to notification 2015.
 */
package app.download.tasks;

import app.download.notification.DownloadNotifications;

public final class DelayedNotifyTaskRunnable implements Runnable {
    public final DownloadManager2 owner;
    public final long taskId;

    public DelayedNotifyTaskRunnable(final DownloadManager2 owner, final long taskId) {
        super();
        this.owner = owner;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        DownloadNotifications.cancel((int) (taskId + 2000L), this.owner.context);
    }
}
