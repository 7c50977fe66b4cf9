/*
 * Main-thread Runnable that refreshes one task's notification; DownloaderCallbackImpl.onPausing
 * posts it unless the task is missing, complete, pausing or paused.
 */
package app.download.task;

import app.download.notification.DownloadNotifications;

public final class PausingTask implements Runnable {
    public final DownloaderCallbackImpl callback;
    public final long taskId;

    public PausingTask(DownloaderCallbackImpl downloaderCallbackImpl, long j2) {
        this.callback = downloaderCallbackImpl;
        this.taskId = j2;
    }

    @Override
    public final void run() {
        DownloadNotifications.updateNotification(callback.context, taskId);
    }
}
