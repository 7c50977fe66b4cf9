/*
 * Main-thread Runnable that refreshes one task's download notification;
 * DownloaderCallbackImpl.onPaused posts it whether or not the paused status write succeeded.
 */
package app.download.task;

import app.download.notification.DownloadNotifications;

public final class PausedTask implements Runnable {
    public final DownloaderCallbackImpl callback;
    public final long taskId;

    public PausedTask(DownloaderCallbackImpl downloaderCallbackImpl, long j2) {
        this.callback = downloaderCallbackImpl;
        this.taskId = j2;
    }

    @Override
    public final void run() {
        DownloadNotifications.updateNotification(callback.context, taskId);
    }
}
