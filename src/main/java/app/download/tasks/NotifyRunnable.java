/*
 * Cancels the download notification with the fixed id 1004. ResumeAllRunnable posts it after the
 * pass over failed tasks.
 */
package app.download.tasks;

import app.download.notification.DownloadNotifications;

public final class NotifyRunnable implements Runnable {

    public final DownloadManager2 owner;

    public NotifyRunnable(final DownloadManager2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        DownloadNotifications.cancel(1004, this.owner.context);
    }
}
