/*
 * Cancels the download notification whose id is the task id plus 2000, cast to int, so task 7
 * cancels notification 2007. ResumeAllRunnable posts it on the main thread.
 */
package app.download.tasks;

import app.download.notification.DownloadNotifications;

public final class DelayedNotifyRunnable implements Runnable {
    public final DownloadManager2 owner;
    public final long taskId;

    public DelayedNotifyRunnable(final DownloadManager2 owner, final long taskId) {
        super();
        this.owner = owner;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        DownloadNotifications.cancel((int) (taskId + 2000L), this.owner.context);
    }
}
