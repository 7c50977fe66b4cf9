/*
 * Builds and shows the system notification for one finished download, run on the main thread after
 * DownloaderCallbackImpl.onComplete posts it for tasks where task.b() holds. It reads the task id
 * and description from the captured DownloadTaskData and the application context from the
 * callback. A custom RemoteViews layout shows the name, and both its view button and the
 * notification body open DownloadResultNotificationHandleEmptyActivity with the task id. When an
 * activity is current it uses a silent channel and also triggers an in-app notice or queues the
 * id; otherwise it uses a high-priority channel with sound.
 */
package app.download.task;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.nofication.DownloadResultNotificationHandleEmptyActivity;
import com.welvelix.common.activity.ThinkActivity;

import java.util.Random;

import app.analytics.EventTracker;
import app.lifecycle2.AppLifecycleManager;
import app.lifecycle2.Logger2;
import app.lifecycle2.TaskExecutor;
import androidx.core.content.ContextCompat;
import app.download.notification.DownloadNotifications;
import notification.InAppCompleteNotifier;
import app.download.notification.NotificationViewHelper;
import app.prefs.BrowserPrefs;

import one.browser.video.downloader.web.navigation.R;

public final class DownloadCompleteNotifier implements Runnable {
    public final DownloaderCallbackImpl callback;
    public final DownloadTaskData taskData;

    public DownloadCompleteNotifier(DownloaderCallbackImpl downloaderCallbackImpl, DownloadTaskData downloadTaskData) {
        this.callback = downloaderCallbackImpl;
        this.taskData = downloadTaskData;
    }

    @Override
    public final void run() {
        int i2;
        String str;
        DownloaderCallbackImpl downloaderCallbackImpl = this.callback;
        Context context = downloaderCallbackImpl.context;
        DownloadTaskData downloadTaskData = this.taskData;
        long j2 = downloadTaskData.taskId;
        String str2 = downloadTaskData.description;
        // Notification id derived from the task id
        int i3 = (int) (2000 + j2);
        Logger2 logger2 = DownloadNotifications.logger;
        logger2.info("startNotificationWithSingleComplete taskId " + j2 + " videoName = " + str2);
        Intent intent = new Intent(context, DownloadResultNotificationHandleEmptyActivity.class);
        intent.putExtra("download_task_id", j2);
        intent.putExtra("action", "download_complete");
        intent.addFlags(276824064);
        // A random request code keeps this PendingIntent from matching one created for an earlier
        // task, so its extras are not shared.
        PendingIntent activity = PendingIntent.getActivity(context, new Random().nextInt(), intent, Build.VERSION.SDK_INT >= 31 ? 201326592 : 134217728);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.keep_notification_video_single_download_complete);
        remoteViews.setTextViewText(R.id.keep_tv_video_name, str2);
        remoteViews.setOnClickPendingIntent(R.id.keep_btn_view, activity);
        // Any non-null current activity is treated as the app being in the foreground, which picks
        // the silent channel below.
        Activity activity2 = AppLifecycleManager.getInstance().currentActivity;
        logger2.info("Current activity: " + (activity2 == null ? "current activity is null" : activity2.getClass().getSimpleName()));
        if (activity2 != null) {
            i2 = 1;
        } else {
            i2 = 0;
        }
        // Use the silent channel while the app is in the foreground
        if (i2 != 0) {
            str = "downloaded_complete_single_silent_channel_id";
        } else {
            str = "downloaded_complete_single_channel_id";
        }
        logger2.info("notificationChannel: " + str);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, str);
        builder.setSmallIcon(R.drawable.ic_notification_finish);
        builder.setContentTitle(context.getString(R.string.download_complete));
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        builder.setColor(ContextCompat.getColor(context, R.color.primary_color));
        builder.setCustomContentView(remoteViews);
        builder.setContentIntent(activity);
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        if (i2 != 0) {
            DownloadNotifications.createSilentChannel(context, "downloaded_complete_single_silent_channel_id");
            // In the foreground the in-app notice runs only when the current activity is a
            // ThinkActivity and the in_app_download_complete_notification preference (default
            // true) is on; otherwise the task id is queued in pendingTasks. The system
            // notification is still posted in both cases.
            if (!(activity2 instanceof ThinkActivity) || !BrowserPrefs.prefs.getBoolean(activity2, "in_app_download_complete_notification", true)) {
                DownloadNotifications.PendingCompleteTask pendingCompleteTask = new DownloadNotifications.PendingCompleteTask();
                pendingCompleteTask.taskId = j2;
                DownloadNotifications.pendingTasks.add(pendingCompleteTask);
            } else {
                ThinkActivity thinkActivity = (ThinkActivity) activity2;
                Logger2 logger22 = NotificationViewHelper.log;
                TaskExecutor.executor.execute(new InAppCompleteNotifier(thinkActivity, j2));
            }
        } else {
            // Background case: ticker, high priority and default sound make the notification
            // alert, and its channel is created before notify is called.
            builder.setTicker(context.getString(R.string.download_complete));
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setDefaults(Notification.DEFAULT_SOUND);
            DownloadNotifications.createChannel(context, "downloaded_complete_single_channel_id");
        }
        // On Samsung devices the same custom layout is also set as the expanded view.
        if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            builder.setCustomBigContentView(remoteViews);
        }
        EventTracker.getInstance().trackEvent("notification_single_video_complete", null);
        Notification b2 = builder.build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        // Cancelling first removes any earlier notification with this id, so the new one is posted
        // afresh rather than updated in place.
        notificationManager.cancel(i3);
        notificationManager.notify(i3, b2);
    }
}
