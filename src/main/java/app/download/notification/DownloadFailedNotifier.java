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
        // BackgroundNotifier hands over the number of failed tasks: the result summary shows it.
        DownloadNotifications.sendDownloadResultNotification(this.context, DownloadNotifications.DownloadResult.Failure, taskId);
    }
}
