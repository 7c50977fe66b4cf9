/*
 * Runnable that removes the status-bar download notification for one task, using the owner's
 * application context and a notification id derived from the task id.
 */
package app.download4;

import android.content.Context;

import app.download.notification.DownloadNotifications;

public final class CancelledTaskRunnable implements Runnable {

    public final DownloaderCallbackImpl owner;
    public final long taskId;

    public CancelledTaskRunnable(DownloaderCallbackImpl owner, long taskId) {
        this.owner = owner;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        // Reads the owner's stored application context at run time, so the cancel happens on
        // whichever thread runs this, normally the main thread.
        Context context = owner.context;
        long id = taskId;
        // Notification id is taskId plus 2000, as DownloadManager2's notifications use.
        DownloadNotifications.cancel((int) (id + 2000L), context);
    }
}
