/*
 * Builds and posts an ongoing download-progress notification for DownloadService when run. The
 * constructor takes a snapshot of the video name, formatted sizes, speed and progress; run makes
 * sure the channel exists, fills a custom RemoteViews layout, attaches a tap intent that opens
 * LandingActivity, and posts under notificationId. Because the id is fixed per task, each run
 * replaces the notification posted earlier with that id instead of adding a new one.
 */
package downloadnotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.lifecycle2.Logger2;
import app.file2.UrlUtils;

import com.sollevik.feature.browser.ui.activity.LandingActivity;
import com.sollevik.feature.download.service.DownloadService;

import java.util.Random;

import one.browser.video.downloader.web.navigation.R;

public final class ForegroundNotificationTask implements Runnable {
    public final DownloadService service;
    public final int notificationId;
    public final String videoName;
    public final String downloadedText;
    public final String totalText;
    public final long bytesPerSecond;
    public final long progress;

    public ForegroundNotificationTask(DownloadService service, int notificationId, String videoName, String downloadedText, String totalText, long bytesPerSecond, long progress) {
        this.service = service;
        this.notificationId = notificationId;
        this.videoName = videoName;
        this.downloadedText = downloadedText;
        this.totalText = totalText;
        this.bytesPerSecond = bytesPerSecond;
        this.progress = progress;
    }

    @Override
    public final void run() {
        Logger2 logger = DownloadService.logger;
        DownloadService service = this.service;
        // For example, downloadedText "12 MB" and totalText "40 MB" give "12 MB/40 MB".
        String progressText = this.downloadedText + "/" + this.totalText;

        // The speed in bytes per second is formatted by UrlUtils.formatSize and gets "/s"
        // appended.
        String speedText = UrlUtils.formatSize(1, bytesPerSecond) + "/s";

        // The bar's maximum is 100, so progress is read as a percentage; the long is narrowed to
        // int for setProgressBar.
        int progressValue = (int) this.progress;
        // The channel is created before the builder names it, because on Android 8 and later a
        // notification posted to a channel that does not exist is not shown.
        service.createChannel("downloading_task_separate_channel_id");
        RemoteViews contentView = new RemoteViews(service.getPackageName(), R.layout.keep_notification_video_download_detail);
        contentView.setTextViewText(R.id.keep_tv_video_name, this.videoName);
        contentView.setTextViewText(R.id.keep_tv_download_progress, progressText);
        contentView.setTextViewText(R.id.keep_tv_download_status, speedText);
        contentView.setProgressBar(R.id.keep_pb_download_progress, 100, progressValue, false);
        Intent intent = new Intent(service, LandingActivity.class);
        // Lets LandingActivity tell that it was opened from this notification.
        intent.putExtra("start_from", "from_single_download_notification");
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // A random request code gives each post its own PendingIntent instead of updating a shared
        // one; from API 31 a mutability flag is required, so FLAG_IMMUTABLE is added there.
        PendingIntent pendingIntent = PendingIntent.getActivity(service, new Random().nextInt(), intent,
                Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "downloading_task_separate_channel_id");
        builder.setSmallIcon(R.drawable.ic_downloading_for_notification);
        builder.setContentTitle(service.getString(R.string.downloading));
        builder.setColor(androidx.core.content.ContextCompat.getColor(service, R.color.primary_color));
        NotificationCompat.DecoratedCustomViewStyle style = new NotificationCompat.DecoratedCustomViewStyle();
        builder.setStyle(style);
        builder.setContent(contentView);
        // The same layout is set through both the legacy and the compat content-view setters.
        builder.setCustomContentView(contentView);
        builder.setContentIntent(pendingIntent);
        // Ongoing, so the user cannot swipe the notification away while the download runs.
        builder.setOngoing(true);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setGroup("DownloadService");
        boolean isSamsung = Build.MANUFACTURER.equalsIgnoreCase("samsung");

        // On Samsung devices the same layout also serves as the expanded view.
        if (isSamsung) {
            builder.setCustomBigContentView(contentView);
        }

        Notification notification = builder.build();
        // "notification" is the value of Context.NOTIFICATION_SERVICE.
        NotificationManager notificationManager = (NotificationManager) service.getSystemService("notification");
        notificationManager.notify(this.notificationId, notification);
        DownloadService.logger.debug("startForegroundNotification, notificationId " + this.notificationId + " videoName = " + this.videoName + " progress = " + progressValue + " status = " + speedText + " ");
    }
}
