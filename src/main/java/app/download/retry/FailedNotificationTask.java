/*
 * Builds and shows a "download failed" notification for one task when the retry controller posts
 * it to the main thread. A tap opens LandingActivity with the task id in the extras. The
 * notification uses a custom layout showing the task name, and is sent on either a heads-up
 * channel or a silent channel, chosen by a per-task preference. Before posting, it logs an
 * analytics event, writes the per-task popup preference, and cancels any earlier notification
 * under the same id.
 */
package app.download.retry;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.analytics.EventTracker;
import app.download.notification.DownloadNotifications;
import app.lifecycle2.Logger2;
import app.prefs.BrowserPrefs;

import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.activity.LandingActivity;

import androidx.core.content.ContextCompat;

import java.util.Random;

import one.browser.video.downloader.web.navigation.R;

import strings.StringConcat;

public final class FailedNotificationTask implements Runnable {
  public final DownloadTaskData task;
  public final DownloadRetryController controller;

  public FailedNotificationTask(DownloadRetryController downloadRetryController,
      DownloadTaskData downloadTaskData) {
    this.controller = downloadRetryController;
    this.task = downloadTaskData;
  }

  @Override
  public final void run() {
    DownloadTaskData downloadTaskData = this.task;
    DownloadRetryController.LOG.debug("On Error, show error notification, taskId: " + downloadTaskData.id);
    Context context = this.controller.context;
    long taskId = downloadTaskData.id;
    String videoName = downloadTaskData.name;
    Logger2 notificationLogger = DownloadNotifications.logger;
    // Ids are offset from the task id, so task 17 uses notification id 2017 and repeated failures
    // of one task reuse one slot.
    int notificationId = (int) (2000L + taskId);
    // The key is the task id followed by the suffix, for example
    // "17has_show_fail_popup_notification"; the default true means a task with no stored value
    // gets the popup channel.
    boolean showPopup = BrowserPrefs.prefs.getBoolean(context,
        taskId + "has_show_fail_popup_notification", true);
    notificationLogger
        .debug("startNotificationWithSingleFailed taskId " + taskId + " videoName = " + videoName);
    Intent intent = new Intent(context, LandingActivity.class);
    intent.putExtra("start_from", "from_single_download_failed_notification");
    intent.putExtra("download_task_id", taskId);
    // Needed to start an activity
    // from a notification.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    // A random request code keeps PendingIntents for different tasks distinct, so
    // FLAG_UPDATE_CURRENT does not overwrite another task's extras. From API 31 a mutability flag
    // is mandatory.
    PendingIntent activity = PendingIntent.getActivity(context,
        new Random().nextInt(), intent,
        Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
    RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
        R.layout.keep_notification_video_single_download_failed);
    remoteViews.setTextViewText(R.id.keep_tv_video_name, videoName);
    remoteViews.setOnClickPendingIntent(R.id.keep_btn_view, activity);
    String channelId = showPopup ? "downloaded_failed_single_channel_id"
        : "downloaded_failed_single_silient_channel_id";
    NotificationCompat.Builder builder = new NotificationCompat.Builder(
        context, channelId);
    builder.setSmallIcon(R.drawable.ic_notification_fail);
    builder.setContentTitle(context.getString(R.string.download_failed));
    builder.setColor(ContextCompat.getColor(context, R.color.primary_color));
    // The decorated style keeps the system header and icon around the custom content view.
    builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
    builder.setCustomContentView(remoteViews);
    builder.setContentIntent(activity);
    builder.setGroup("DownloadService");
    builder.setColor(ContextCompat.getColor(context, R.color.primary_color));
    builder.setAutoCancel(true);
    builder.setWhen(System.currentTimeMillis());
    builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
    // Ticker, high priority and sound are set only on the popup path; on Android 8 and later the
    // channel's importance governs instead.
    if (!showPopup) {
      notificationLogger
          .debug("Show silent failed notification when retrying because already shown");
      DownloadNotifications.createSilentChannel(context,
          "downloaded_failed_single_silient_channel_id");
    } else {
      builder.setTicker(context.getString(R.string.download_failed));
      builder.setPriority(NotificationCompat.PRIORITY_HIGH);
      builder.setDefaults(Notification.DEFAULT_SOUND);
      DownloadNotifications.createChannel(context, "downloaded_failed_single_channel_id");
    }
    // Samsung devices also get the same layout as the expanded view.
    if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
      builder.setCustomBigContentView(remoteViews);
    }
    EventTracker.getInstance().trackEvent("notification_single_video_failure", null);
    // Written on every run, whichever channel was chosen.
    BrowserPrefs.setFailPopupNotificationShown(context, taskId, true);
    Notification built = builder.build();
    // "notification" is the value of Context.NOTIFICATION_SERVICE.
    NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
    // Cancelling first removes any earlier failure notification for this task before the new one
    // is posted under the same id.
    notificationManager.cancel(notificationId);
    notificationManager.notify(notificationId, built);
  }
}
