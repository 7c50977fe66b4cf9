package app.download.notification;

import android.content.Context;

public final class DownloadFailedNotifier implements Runnable {
    public final Context context;
    public final long taskId;

    public DownloadFailedNotifier(Context context, long taskId) {
        this.context = context;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        // Shows this task's system notification in the Failure state.
        DownloadNotifications.show(this.context, DownloadNotifications.State.Failure, taskId);
    }
}
