/*
 * Runs one background pass of notification logic for a Context. Selector 0 hands the context to a
 * static helper. Any other selector walks a priority chain that ends at the first notification it
 * sends. The order is: unchecked completed downloads, failed downloads, and a randomly chosen
 * Reminder; then, behind a daily gate, unread videos, unread images, time since the last download,
 * and a website-update prompt. Each step reads and writes timestamps or ids in the AppSettings
 * preferences to throttle repeats. Most notices are posted to the main thread through
 * MainThreadRunner.
 */
package app.dispatch4;

import analytics.Analytics;
import app.compat.MapBuilder;
import app.download.DownloadTaskDao;
import app.download.tasks.DownloadManager2;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.log2.PrefsHelper;
import app.notify.ContextSingleton;
import app.remoteconfig.RemoteConfigManager2;
import app.settings.AppSettings;
import app.task.DelayedTask;
import app.task.DispatchTask;
import app.task.MultiActionTask;
import app.download.notification.DownloadNotifications;
import app.task.StartupTask;
import app.common.CollectionHelper;
import media.MediaFilter;
import notification.reminder.MireRiaReminder;
import notification.reminder.NetworkTrafficReminder;
import notification.reminder.RecentAppReminder;
import notification.reminder.Reminder;
import notification.reminder.WifiSecurityReminder;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.inmobi.media.G9_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public final class NotificationTask implements Runnable {
    /**
     * 0 runs the single helper call; any other value runs the whole chain in the default branch.
     */
    public final int taskType;
    public final Context context;

    public NotificationTask(Context ctx, int type) {
        this.taskType = type;
        this.context = ctx;
    }

    @Override
    public final void run() {
        Context ctx = this.context;
        switch (taskType) {
            case 0:
                G9_2.a(ctx);
                return;
            default:
                Logger2 log = DownloadNotifications.logger;
                log.d("sendVideoDownloadCompleteInBackgroundNotificationAsync");
                PrefsHelper prefs = AppSettings.prefs;
                // The background timestamp falls back to the main-page entry time when it is 0 or
                // negative.
                long goBgTime = prefs.getLong(ctx, "app_go_background_time", 0L);
                if (goBgTime <= 0L) {
                    goBgTime = prefs.getLong(ctx, "main_page_enter_time", 0L);
                }
                // Both reads default to 0, so this is false only when a negative fallback time is
                // stored; a fresh install still proceeds.
                boolean shouldNotify = goBgTime >= 0L;
                if (shouldNotify) {
                    // The stored int count is widened to long for the comparison and for the event
                    // parameter.
                    long unreadCount = prefs.getInt(ctx, 0, "download_complete_not_checked_count");
                    if (unreadCount > 0L) {
                        long lastNotifyTime = prefs.getLong(ctx, "should_show_download_complete_notification", 0L);
                        // 21600000 ms is 6 hours, and a stored time of 0 or less means the notice
                        // was never shown, so the first one passes. For example, a notice last
                        // shown 5 hours ago gives 18000000, which is under 21600000, so it is
                        // skipped.
                        boolean notifyInterval = lastNotifyTime <= 0L || System.currentTimeMillis() - lastNotifyTime >= 21600000L;
                        if (notifyInterval) {
                            Analytics analytics = Analytics.getInstance();
                            HashMap<String, String> params = new HashMap<>();
                            params.put("count", String.valueOf(unreadCount));
                            analytics.trackEvent("notification_user_presenter_complete_in_background", params);
                            // This notification is sent on the current thread, not posted. The
                            // timestamp is written afterwards and the task returns, so no
                            // lower-priority notice runs in the same pass.
                            DownloadNotifications.sendDownloadResultNotification(ctx, DownloadNotifications.DownloadResult.Success, unreadCount);
                            prefs.putLong(ctx, "should_show_download_complete_notification", System.currentTimeMillis());
                            return;
                        }
                        // When throttled, control falls through to the failure check instead of
                        // ending the task.
                        log.d("sendUserPresenterVideoDownloadCompleteNotification last show in 6 hour, skip ");
                    }
                }
                log.d("sendUserPresenterDailyVideoDownloadFailureNotification");
                DownloadManager2 dm = DownloadManager2.getInstance(ctx);
                int[] failedStates = new int[]{10};
                // Only tasks in state 10 are counted, and that count is what the failure notice
                // reports.
                long failedCount = dm.taskDao.countByStates(failedStates);
                if (failedCount > 0L) {
                    long lastShowTime = prefs.getLong(ctx, "should_show_download_fail_notification", 0L);
                    // 86400000 ms is 24 hours, with the same rule as above that 0 or less means
                    // never shown.
                    boolean shouldShow = lastShowTime <= 0L || System.currentTimeMillis() - lastShowTime >= 86400000L;
                    if (shouldShow) {
                        Analytics analytics = Analytics.getInstance();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("count", String.valueOf(failedCount));
                        analytics.trackEvent("notification_user_presenter_failure", params);
                        // DelayedTask is posted with the failed count, and the show time is
                        // stamped right after posting.
                        MainThreadRunner.post(new DelayedTask(ctx, failedCount, 0));
                        prefs.putLong(ctx, "should_show_download_fail_notification", System.currentTimeMillis());
                        return;
                    }
                    // A throttled failure notice falls through to the reminder step.
                    log.d("UserPresenterVideoDownloadFailureNotification ast show in one day, skip ");
                }
                // Remote config can turn the reminder step off; true is passed as the default
                // value.
                boolean reminderEnabled = RemoteConfigManager2.getInstance().getBoolean("notify", "IsCleanNotifyReminderWhenUserPresentEnabled", true);
                // Leaving this block without a reminder sent falls through to the daily notifications
                reminderCheck:
                if (reminderEnabled) {
                    ContextSingleton pushCtx = ContextSingleton.getInstance(ctx);
                    Context appCtx = pushCtx.appContext;
                    // Reminders are considered only after the privacy-policy flag is stored as
                    // true; otherwise control goes to the daily notifications.
                    boolean privacyAccepted = prefs.getBoolean(appCtx, "accept_privacy_policy", false);
                    if (privacyAccepted) {
                        ArrayList<Reminder> reminders = new ArrayList<>();
                        long now = System.currentTimeMillis();
                        SharedPreferences sp = appCtx.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
                        // A missing last_remind_time reads as -1, which makes elapsed now+1 and
                        // far above any interval, so the first reminder is never too soon.
                        long lastRemind = -1L;
                        if (sp != null) {
                            lastRemind = sp.getLong("last_remind_time", -1L);
                        }
                        long elapsed = now - lastRemind;
                        RemoteConfigManager2 rcm = RemoteConfigManager2.getInstance();
                        long remindInterval = rcm.getLong(21600000L, "app", "NotificationRemindInterval");
                        Logger2 pushLog = ContextSingleton.logger;
                        // Elapsed at 0 or below, as when the clock moves back, also counts as not
                        // too soon. For example, an interval of 21600000 and a remind 2 hours
                        // earlier give elapsed 7200000, which is too soon.
                        boolean tooSoon = elapsed > 0L && elapsed < remindInterval;
                        boolean alwaysRemind = false;
                        if (tooSoon) {
                            SharedPreferences mainPrefs = appCtx.getSharedPreferences("main", Context.MODE_PRIVATE);
                            boolean mainReminder = false;
                            if (mainPrefs != null) {
                                mainReminder = mainPrefs.getBoolean("always_notify_remind", false);
                            }
                            // Without always_notify_remind, break reminderCheck jumps past the
                            // rest of the reminder block to the daily section.
                            if (!mainReminder) {
                                MapBuilder.logWithLong("Less than interval since last notification remind, interval: ", remindInterval, pushLog);
                                break reminderCheck;
                            }
                        }
                        // All four reminder kinds are built fresh on each run and shuffled. Both
                        // the pick among eligible reminders and the always-remind fallback are
                        // therefore random.
                        reminders.addAll(Arrays.asList(
                            new MireRiaReminder(appCtx),
                            new NetworkTrafficReminder(appCtx),
                            new RecentAppReminder(appCtx),
                            new WifiSecurityReminder(appCtx)
                        ));
                        Collections.shuffle(reminders);
                        ArrayList<Reminder> available = new ArrayList<>();
                        if (CollectionHelper.isNotEmpty(reminders)) {
                            for (Reminder rem : reminders) {
                                if (rem.shouldRemind()) {
                                    available.add(rem);
                                }
                            }
                        }
                        Reminder chosen;
                        // When no reminder qualifies, chosen stays null unless
                        // always_notify_remind is set. In that case the first shuffled reminder is
                        // used, even though its shouldRemind returned false.
                        if (available.isEmpty()) {
                            SharedPreferences mainPrefs = appCtx.getSharedPreferences("main", Context.MODE_PRIVATE);
                            if (mainPrefs != null) {
                                alwaysRemind = mainPrefs.getBoolean("always_notify_remind", false);
                            }
                            chosen = null;
                            if (alwaysRemind) {
                                pushLog.d("Always show remind, pick one");
                                java.util.Optional<Reminder> first = reminders.stream().findFirst();
                                chosen = first.orElse(null);
                            }
                        } else {
                            Random rnd = new Random();
                            // nextInt(size) returns 0 to size-1, a valid index into the eligible
                            // list.
                            chosen = available.get(rnd.nextInt(available.size()));
                        }
                        if (chosen != null) {
                            pushLog.d("Random choose : ".concat(chosen.getType()));
                            // A false result from show(), or no choice at all, drops through to
                            // the daily notifications without recording a remind time.
                            boolean shouldRemindNow = chosen.show();
                            if (shouldRemindNow) {
                                pushLog.d("Send notification remind, type: " + chosen);
                                long currentTime = System.currentTimeMillis();
                                SharedPreferences notifPrefs = appCtx.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
                                // The remind time is saved with apply(), which writes to disk
                                // asynchronously; a null prefs or editor skips the write.
                                SharedPreferences.Editor editor = null;
                                if (notifPrefs != null) {
                                    editor = notifPrefs.edit();
                                }
                                if (editor != null) {
                                    editor.putLong("last_remind_time", currentTime);
                                    editor.apply();
                                }
                                // pending is the ordered list of reminder notification ids held by
                                // the ContextSingleton, oldest first, and shared across runs.
                                LinkedList<Integer> pending = pushCtx.pending;
                                // At two or more entries the oldest is polled and its notification
                                // cancelled, unless it is the id about to be shown. For example,
                                // [3, 5] with chosen 7 cancels 3 and ends as [5, 7].
                                if (pending.size() >= 2) {
                                    Integer oldest = pending.poll();
                                    if (!Objects.equals(oldest, Integer.valueOf(chosen.getNotificationId()))) {
                                        pushLog.d("Dismiss notification for : " + oldest);
                                        int notifId = oldest.intValue();
                                        NotificationManager nm = (NotificationManager) appCtx.getApplicationContext().getSystemService("notification");
                                        if (nm != null) {
                                            nm.cancel(notifId);
                                        }
                                    }
                                }
                                // Removing before adding moves an id that is already pending to
                                // the newest end instead of duplicating it. For example, [3, 5]
                                // with chosen 5 ends as [5].
                                pending.remove(Integer.valueOf(chosen.getNotificationId()));
                                pending.add(Integer.valueOf(chosen.getNotificationId()));
                                return;
                            }
                        }
                    }
                }
                // The daily notices need both a gap since the last daily show and a minimum age
                // since first open; both limits come from DownloadNotifications.
                prefs = AppSettings.prefs;
                long lastDailyShowTime = prefs.getLong(ctx, "last_daily_notification_show_time", 0L);
                log.d("sendDailyNotificationAsync");
                long firstOpenTime = prefs.getLong(ctx, "first_open_time", 0L);
                long nowMs = System.currentTimeMillis();
                // A missing last show time reads as 0, so the gap is the whole epoch time and
                // always passes.
                boolean intervalOk = nowMs - lastDailyShowTime > DownloadNotifications.dailyNotificationInterval;
                if (intervalOk) {
                    long nowMs2 = System.currentTimeMillis();
                    // A missing first_open_time also reads as 0 and passes this check.
                    boolean firstOpenOk = nowMs2 - firstOpenTime > DownloadNotifications.minTimeSinceFirstOpen;
                    if (firstOpenOk) {
                        log.d("sendUnreadDownloadedVideoItemNotificationAsync");
                        long lastUnreadTime = prefs.getLong(ctx, "last_unread_video_notification_show_time", 0L);
                        DownloadManager2 dm2 = DownloadManager2.getInstance(ctx);
                        SQLiteDatabase db = dm2.taskDao.dbHelper.getReadableDatabase();
                        Cursor cursor = null;
                        long maxId = -1L;
                        try {
                            // This asks for the highest _id among unopened video rows. maxId stays
                            // -1 only when the cursor is null or has no first row.
                            cursor = db.query("download_task", new String[]{"MAX(_id) AS max_unread_id"},
                                    "mime_type LIKE 'video/%' AND opened = 0", null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                maxId = cursor.getInt(0);
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        long newId = maxId;
                        long lastNotifiedId = prefs.getLong(ctx, "last_notify_unread_video_task_id", 0L);
                        int multiplier = 3;
                        // An unread id newer than the last notified one sets the multiplier to 1;
                        // otherwise the wait is 3 times unreadNotificationInterval. For example, a
                        // last notified id of 40 and a max of 42 give 1.
                        if (lastNotifiedId >= 0L && newId >= 0L && newId > lastNotifiedId) {
                            multiplier = 1;
                        }
                        long timeSinceUnread = System.currentTimeMillis() - lastUnreadTime;
                        boolean unreadIntervalOk = timeSinceUnread > multiplier * DownloadNotifications.unreadNotificationInterval;
                        if (unreadIntervalOk) {
                            DownloadManager2 dm3 = DownloadManager2.getInstance(ctx);
                            DownloadTaskDao.QueryParams qp = new DownloadTaskDao.QueryParams();
                            // The count covers rows in state 13 that are unlocked and unopened,
                            // with albumId -1 and mediaSourceType 0; only a nonzero count triggers
                            // the video notice.
                            qp.states = new int[]{13};
                            qp.locked = 0;
                            qp.albumId = -1L;
                            qp.opened = 0;
                            qp.mediaSourceType = 0;
                            long unreadVideoCount = dm3.taskDao.count(qp);
                            if (unreadVideoCount != 0L) {
                                // The newest unread id is saved before posting, so the next pass
                                // compares against it.
                                prefs.putLong(ctx, "last_notify_unread_video_task_id", newId);
                                MainThreadRunner.post(new MultiActionTask(ctx, unreadVideoCount, 0));
                                return;
                            }
                        }
                        // The image step repeats the video logic with image/% rows and its own
                        // preference keys, and it filters by MediaFilter.Image instead of album
                        // and source fields.
                        log.d("sendUnreadDownloadedImageItemNotificationAsync");
                        long lastUnreadImgTime = prefs.getLong(ctx, "last_unread_image_notification_show_time", 0L);
                        DownloadManager2 dm4 = DownloadManager2.getInstance(ctx);
                        SQLiteDatabase db2 = dm4.taskDao.dbHelper.getReadableDatabase();
                        cursor = null;
                        maxId = -1L;
                        try {
                            cursor = db2.query("download_task", new String[]{"MAX(_id) AS max_unread_id"},
                                    "mime_type LIKE 'image/%' AND opened = 0", null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                maxId = cursor.getInt(0);
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        newId = maxId;
                        long lastNotifiedImgId = prefs.getLong(ctx, "last_notify_unread_image_task_id", 0L);
                        int multiplier2 = 3;
                        // Same rule as for videos: only an image id newer than the last notified
                        // one shortens the wait to one interval.
                        if (lastNotifiedImgId >= 0L && newId >= 0L && newId > lastNotifiedImgId) {
                            multiplier2 = 1;
                        }
                        long timeSinceImg = System.currentTimeMillis() - lastUnreadImgTime;
                        boolean imgIntervalOk = timeSinceImg > multiplier2 * DownloadNotifications.unreadNotificationInterval;
                        if (imgIntervalOk) {
                            DownloadManager2 dm5 = DownloadManager2.getInstance(ctx);
                            DownloadTaskDao dao = dm5.taskDao;
                            DownloadTaskDao.QueryParams qp2 = new DownloadTaskDao.QueryParams();
                            qp2.locked = 0;
                            qp2.opened = 0;
                            qp2.states = new int[]{13};
                            qp2.mediaFilter = MediaFilter.Image;
                            long unreadImgCount = dao.count(qp2);
                            if (unreadImgCount != 0L) {
                                prefs.putLong(ctx, "last_notify_unread_image_task_id", newId);
                                MainThreadRunner.post(new DispatchTask(ctx, unreadImgCount, 0));
                                return;
                            }
                        }
                        log.d("sendHowLongNotDownloadedNotification");
                        long lastHowLongTime = prefs.getLong(ctx, "last_how_long_not_download_notification_show_time", 0L);
                        long sinceHowLong = System.currentTimeMillis() - lastHowLongTime;
                        boolean howLongIntervalOk = sinceHowLong > DownloadNotifications.notDownloadedNotificationInterval;
                        if (howLongIntervalOk) {
                            DownloadManager2 dm6 = DownloadManager2.getInstance(ctx);
                            DownloadTaskDao dao2 = dm6.taskDao;
                            SQLiteDatabase db3 = dao2.dbHelper.getReadableDatabase();
                            cursor = null;
                            long latestTime = -1L;
                            try {
                                // The latest begin_time is taken over all tasks, with no filter on
                                // state or type.
                                cursor = db3.query("download_task", new String[]{"MAX(begin_time) AS latest_begin_time"}, null, null, null, null, null);
                                if (cursor != null && cursor.moveToFirst()) {
                                    latestTime = cursor.getLong(0);
                                }
                            } finally {
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                            long maxLatestTime = latestTime;
                            long elapsedSinceLatest;
                            // A latest time of 0 is treated as no download yet, so the age is
                            // measured from first_open_time instead.
                            if (maxLatestTime == 0L) {
                                elapsedSinceLatest = System.currentTimeMillis() - prefs.getLong(ctx, "first_open_time", 0L);
                            } else {
                                elapsedSinceLatest = System.currentTimeMillis() - maxLatestTime;
                            }
                            boolean oldEnough = elapsedSinceLatest > DownloadNotifications.notDownloadedThreshold;
                            if (oldEnough) {
                                // Integer division truncates. With a unit of 86400000 ms, an
                                // elapsed 233280000 ms gives 2.
                                long days = elapsedSinceLatest / DownloadNotifications.notDownloadedTimeUnit;
                                Context captured = ctx;
                                // The lambda captures ctx and days and runs on the main thread.
                                MainThreadRunner.post(() -> DownloadNotifications.sendHowLongNotDownloadedNotification(captured, days));
                                return;
                            }
                        }
                        log.d("sendWebsiteNewVideoHaveUpdatedNotification");
                        long lastWebsiteTime = prefs.getLong(ctx, "last_website_new_video_updated_notification_show_time", 0L);
                        long sinceWebsite = System.currentTimeMillis() - lastWebsiteTime;
                        boolean websiteIntervalOk = sinceWebsite > DownloadNotifications.websiteUpdateNotificationInterval;
                        // This last step posts StartupTask when its interval has passed and ends
                        // the chain either way.
                        if (websiteIntervalOk) {
                            MainThreadRunner.post(new StartupTask(ctx, 0));
                        }
                        return;
                    }
                }
                // Reaching this line means the daily gate failed, so the pass ends without sending
                // anything.
                return;
        }
    }
}
