/*
 * Runnable that refreshes one task's download notification; DownloaderCallbackImpl.onCancelled
 * posts it to the main thread after recording the cancelled status and dispatching onStopped.
 */
package app.download.task;

import app.download.notification.DownloadNotifications;

public final class CancelledTask implements Runnable {
    public final DownloaderCallbackImpl callback;
    public final long taskId;

    public CancelledTask(DownloaderCallbackImpl downloaderCallbackImpl, long j2) {
        this.callback = downloaderCallbackImpl;
        this.taskId = j2;
    }

    @Override
    public final void run() {
        DownloadNotifications.updateNotification(callback.context, taskId);
    }
}
