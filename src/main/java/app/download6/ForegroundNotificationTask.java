/*
 * Builds and posts an ongoing notification for a single download. It fills a custom layout with
 * the video name, the full path, the downloaded size and a progress bar, then logs the values it
 * showed. Posting under the same notificationId replaces the earlier notification, so running a
 * new task with fresh numbers updates the progress in place. Tapping the notification opens
 * LandingActivity in a fresh task with a start_from extra.
 */
package app.download6;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.file2.UrlUtils;

import com.sollevik.R;
import com.sollevik.feature.browser.ui.activity.LandingActivity;
import com.sollevik.feature.download.service.DownloadService;

import java.util.Random;

public final class ForegroundNotificationTask implements Runnable {

    public final DownloadService service;
    public final int notificationId;
    public final String videoName;
    public final String directory;
    public final String fileName;
    public final long downloadedSize;
    public final long progress;

    public ForegroundNotificationTask(DownloadService service, int notificationId, String videoName, String directory, String fileName, long downloadedSize, long progress) {
        this.service = service;
        this.notificationId = notificationId;
        this.videoName = videoName;
        this.directory = directory;
        this.fileName = fileName;
        this.downloadedSize = downloadedSize;
        this.progress = progress;
    }

    @Override
    public void run() {
        String path = directory + "/" + fileName;
        // Appending an empty string turns the formatted size into a String whatever formatSize
        // returns.
        String status = UrlUtils.formatSize(1, downloadedSize) + "";
        // progress is read as a percent because it fills a bar whose maximum is 100, so 42 shows
        // the bar at 42 percent; the cast drops any bits above 32.
        int percent = (int) progress;

        // The channel has to exist before posting, since on Android 8 and later a notification on
        // an unknown channel is not shown.
        service.createChannel("downloading_task_separate_channel_id");

        RemoteViews taskNumberRemoteViews = new RemoteViews(service.getPackageName(), R.layout.notification_downloading_single_h);
        taskNumberRemoteViews.setTextViewText(R.id.text_title, videoName);
        taskNumberRemoteViews.setTextViewText(R.id.text_path, path);
        taskNumberRemoteViews.setTextViewText(R.id.text_status, status);
        taskNumberRemoteViews.setProgressBar(R.id.progress_bar, 100, percent, false);

        Intent notificationIntent = new Intent(service, LandingActivity.class);
        notificationIntent.putExtra("start_from", "from_single_download_notification");
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int flags;
        // From Android 12 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added
        // only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        // A random request code means each call usually gets its own PendingIntent rather than
        // matching one from an earlier call.
        PendingIntent pendingIntent = PendingIntent.getActivity(service, new Random().nextInt(), notificationIntent, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "downloading_task_separate_channel_id")
                .setSmallIcon(R.drawable.ic_notification_download_task)
                .setContentTitle(service.getString(R.string.single_downloading))
                .setColor(ContextCompat.getColor(service, R.color.accent))
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setContent(taskNumberRemoteViews)
                .setCustomContentView(taskNumberRemoteViews)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setGroup("DownloadService");
        // Samsung devices also get the same layout as the expanded view.
        if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            builder.setCustomBigContentView(taskNumberRemoteViews);
        }
        Notification notification = builder.build();

        NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notification);

        DownloadService.logger.debug("startForegroundNotification, notificationId " + notificationId + " videoName = " + videoName + " progress = " + percent + " status = " + status + " ");
    }
}
