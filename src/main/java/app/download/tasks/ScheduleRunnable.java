/*
 * Refreshes the download notification on the thread that runs it. It calls
 * DownloadNotifications.updateNotification with the owner's context and the delay given at
 * construction.
 */
package app.download.tasks;

import app.download.notification.DownloadNotifications;

public final class ScheduleRunnable implements Runnable {

    public final DownloadManager2 owner;
    public final long delay;

    public ScheduleRunnable(DownloadManager2 owner, final long delay) {
        super();
        this.owner = owner;
        this.delay = delay;
    }

    @Override
    public void run() {
        // delay is passed to updateNotification unchanged.
        DownloadNotifications.updateNotification(this.owner.context, this.delay);
    }
}
