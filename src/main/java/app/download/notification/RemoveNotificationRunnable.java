package app.download.notification;

import android.content.Context;

public final class RemoveNotificationRunnable implements Runnable {
    public final Context context;
    public final long taskId;

    public RemoveNotificationRunnable(Context context, long taskId) {
        this.context = context;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        // Uses the same int cast as CancelNotificationRunnable, so both target the same notification id
        // for a task.
        DownloadNotifications.cancel((int)taskId, this.context);
    }
}
