/*
 * Cancels one download task's notification when run, using the task id narrowed to int as the
 * notification id.
 */
package app.download.notification;

import android.content.Context;

public final class CancelNotificationRunnable implements Runnable {
    public final Context context;
    public final long taskId;

    public CancelNotificationRunnable(Context context, long taskId) {
        this.context = context;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        // The int cast keeps only the low 32 bits, so very large task ids wrap.
        DownloadNotifications.cancel((int)taskId, this.context);
    }
}
