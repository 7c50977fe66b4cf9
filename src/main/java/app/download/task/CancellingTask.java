/*
 * Main-thread Runnable that refreshes one task's download notification;
 * DownloaderCallbackImpl.onCancelling posts it after setting the cancelling status and dispatching
 * onStopping.
 */
package app.download.task;

import app.download.notification.DownloadNotifications;

public final class CancellingTask implements Runnable {
    public final DownloaderCallbackImpl callback;
    public final long taskId;

    public CancellingTask(DownloaderCallbackImpl downloaderCallbackImpl, long j2) {
        this.callback = downloaderCallbackImpl;
        this.taskId = j2;
    }

    @Override
    public final void run() {
        DownloadNotifications.updateNotification(callback.context, taskId);
    }
}
