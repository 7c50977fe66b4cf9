package app.download.notification;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.sollevik.feature.browser.ui.activity.LandingActivity;
import com.welvelix.common.activity.ThinkActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.lifecycle2.Logger2;
import app.lifecycle2.TaskExecutor;
import app.prefs.BrowserPrefs;

import one.browser.video.downloader.web.navigation.R;

/**
 * The download notifications of the app: the per-task complete and failed notifications (id
 * 2000 plus the task id, posted by DownloadCompleteNotifier and FailedNotificationTask), the
 * download result summary (id 1004) and the reminders that BackgroundNotifier sends (each opens
 * LandingActivity with its "start_from" value). The intervals below are the reminders' pacing
 * that BackgroundNotifier checks against the times it stores.
 */
public final class DownloadNotifications {
    public static final Logger2 logger = new Logger2("DownloadNotifications");

    public static final long HOUR = 3600000L;
    public static final long DAY = 24 * HOUR;
    // The pacing of the reminders. Not final: the "enable_daily_notification_test" preference
    // shortens them to minutes (ActionRunnable8).
    public static long dailyNotificationInterval = DAY;
    public static long minTimeSinceFirstOpen = DAY;
    public static long unreadNotificationInterval = DAY;
    public static long notDownloadedNotificationInterval = 3 * DAY;
    public static long notDownloadedThreshold = 3 * DAY;
    /** sendHowLongNotDownloadedNotification counts in these units (days). */
    public static long notDownloadedTimeUnit = DAY;
    public static long websiteUpdateNotificationInterval = DAY;

    /** Runs the reminder checks (NotificationTask) one at a time, off the main thread. */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** The id of the download result summary. */
    public static final int RESULT_NOTIFICATION_ID = 1004;

    /** Completed tasks whose in-app notice waits until an activity of the app resumes. */
    public static final List<PendingCompleteTask> pendingTasks = Collections.synchronizedList(new ArrayList<>());
    /** The id that each reminder (by its start_from value) was posted under. */
    public static final Map<String, Integer> postedIds = Collections.synchronizedMap(new HashMap<>());

    public static final class PendingCompleteTask {
        public long taskId;
    }

    public enum DownloadResult {
        Success, Failure
    }

    public static void createChannel(Context context, String channelId) {
        createChannel(context, channelId, NotificationManager.IMPORTANCE_DEFAULT);
    }

    /** A channel that shows without sound, for notices while the app is in front. */
    public static void createSilentChannel(Context context, String channelId) {
        createChannel(context, channelId, NotificationManager.IMPORTANCE_LOW);
    }

    public static void createChannel(Context context, String channelId, int importance) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(new NotificationChannel(channelId, context.getString(R.string.download_notification_channel), importance));
            }
        }
    }

    public static void cancel(int notificationId, Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notificationId);
        }
    }

    /** Cancels the reminder that was posted with this start_from value, if any. */
    public static void cancel(Context context, String from) {
        Integer notificationId = postedIds.remove(from);
        if (context != null && notificationId != null) {
            cancel(notificationId, context);
        }
    }

    /** A task that pauses or stops has no complete or failed notice to show any more. */
    public static void updateNotification(Context context, long taskId) {
        cancel((int) (taskId + 2000), context);
    }

    /** Clears the result summary and the unread reminders once the user looks at the downloads. */
    public static void clear(Context context) {
        cancel(RESULT_NOTIFICATION_ID, context);
        cancel(context, "from_unread_video_notification");
        cancel(context, "from_unread_image_notification");
    }

    /**
     * Posts one reminder that opens LandingActivity with "start_from" set to from; the
     * notification id is kept so that cancel(context, from) can take it back.
     */
    public static void showNotification(Context context, String from, String text, int largeIconRes, int smallIconRes, int notificationId) {
        String channelId = "download_reminder_channel_id";
        createChannel(context, channelId);
        Intent intent = new Intent(context, LandingActivity.class);
        intent.putExtra("start_from", from);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIconRes)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIconRes))
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            postedIds.put(from, notificationId);
            manager.notify(notificationId, builder.build());
        }
    }

    /** Reminds the user that nothing was downloaded for some days. */
    public static void sendHowLongNotDownloadedNotification(Context context, long days) {
        logger.debug("sendHowLongNotDownloadedNotification, days: " + days);
        String text = context.getString(R.string.notification_how_long_not_downloaded, days);
        showNotification(context, "from_how_long_not_downloaded_notification", text,
                R.drawable.ic_how_long_not_downloaded_video_notification, R.drawable.ic_notification, 1007);
    }

    /** Reminds the user that the websites they visit may have new videos. */
    public static void sendWebsiteNewVideoHaveUpdatedNotification(Context context) {
        logger.debug("sendWebsiteNewVideoHaveUpdatedNotification");
        showNotification(context, "from_website_new_video_have_updated_notification",
                context.getString(R.string.notification_website_new_video_have_updated),
                R.drawable.ic_notification, R.drawable.ic_notification, 1008);
    }

    /** Reminds the user of downloaded videos that were never opened. */
    public static void sendUnreadDownloadedVideoNotification(Context context, long count) {
        logger.debug("sendUnreadDownloadedVideoNotification, count: " + count);
        String text = context.getString(R.string.notification_unread_video_count, count);
        showNotification(context, "from_unread_video_notification", text,
                R.drawable.ic_notification_finish, R.drawable.ic_notification, 1005);
    }

    /** Reminds the user of downloaded images that were never opened. */
    public static void sendUnreadDownloadedImageNotification(Context context, long count) {
        logger.debug("sendUnreadDownloadedImageNotification, count: " + count);
        String text = context.getString(R.string.notification_unread_image_count, count);
        showNotification(context, "from_unread_image_notification", text,
                R.drawable.ic_notification_finish, R.drawable.ic_notification, 1006);
    }

    /** Tells how many downloads are running (the debug screen posts it with a test count). */
    public static void showDownloadingNotification(int count, Context context) {
        logger.debug("showDownloadingNotification, count: " + count);
        String text = context.getResources().getQuantityString(R.plurals.downloading_count, count, count);
        showNotification(context, "from_downloading_notification", text,
                R.drawable.ic_notification, R.drawable.ic_notification, 1009);
    }

    /** Tells how many downloads are paused (the debug screen posts it with a test count). */
    public static void showPausedNotification(int count, Context context) {
        logger.debug("showPausedNotification, count: " + count);
        String text = context.getString(R.string.notification_paused_count, count);
        showNotification(context, "from_paused_notification", text,
                R.drawable.ic_notification, R.drawable.ic_notification, 1010);
    }

    /** The summary of downloads that completed, or failed, while the app was away. */
    public static void sendDownloadResultNotification(Context context, DownloadResult result, long count) {
        logger.debug("sendDownloadResultNotification, result: " + result + ", count: " + count);
        boolean success = result == DownloadResult.Success;
        String text = context.getString(success ? R.string.notification_download_complete_count
                : R.string.notification_download_failed_count, count);
        showNotification(context, success ? "from_download_complete_notification" : "from_download_failed_notification",
                text, success ? R.drawable.ic_notification_finish : R.drawable.ic_notification, R.drawable.ic_notification,
                RESULT_NOTIFICATION_ID);
    }

    /** LandingActivity was opened from one of these notifications: it needs showing no longer. */
    public static void handleStartFrom(Activity activity, String from) {
        logger.info("Start from notification: " + from);
        cancel(activity, from);
    }

    /**
     * Shows the in-app notice of each download that completed while no activity was in front,
     * if the activity allows it (preference "in_app_download_complete_notification", on by
     * default).
     */
    public static void onActivityResumed(Activity activity) {
        if (pendingTasks.isEmpty() || !(activity instanceof ThinkActivity)
                || !BrowserPrefs.prefs.getBoolean(activity, "in_app_download_complete_notification", true)) {
            return;
        }
        ArrayList<PendingCompleteTask> tasks;
        synchronized (pendingTasks) {
            tasks = new ArrayList<>(pendingTasks);
            pendingTasks.clear();
        }
        for (PendingCompleteTask task : tasks) {
            TaskExecutor.executor.execute(new DownloadCompleteNotifier((ThinkActivity) activity, task.taskId));
        }
    }
}
