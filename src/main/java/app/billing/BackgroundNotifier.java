/*
 * Runs one of three jobs chosen by taskType, on whatever thread runs it. Type 0 reports a
 * BillingError.MISC failure to a purchases-query callback. Type 1 opens the soft keyboard on an
 * incognito activity's URL field. Any other type treats the target as a Context and tries a chain
 * of user notifications in a fixed priority order: downloads completed in the background, failed
 * downloads, a clean-up reminder, and then the daily notifications. The chain stops at the first
 * notification that is sent or posted. Each notification is throttled by a show time kept in
 * preferences, and reminder notification ids live in a queue shared through ContextSingleton.
 */
package app.billing;

import app.tasks4.BillingManager;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.inputmethod.InputMethodManager;

import app.analytics.EventTracker;
import app.billing.model.BillingError;
import app.bootstrap2.AppBootstrap;
import app.common.CollectionHelper;
import app.download.DownloadTaskDao;
import media.MediaFilter;
import app.download.notification.CancelNotificationRunnable;
import app.download.notification.DownloadFailedNotifier;
import app.download.notification.DownloadNotifications;
import app.download.tasks.DownloadManager2;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.PreferencesHelper;
import app.prefs.BrowserPrefs;
import app.reminder.BrowserCleanReminder;
import app.reminder.DownloadCleanReminder;
import app.reminder.PrivacyCleanReminder;
import app.reminder.StorageCleanReminder;
import app.remoteconfig.AppSettings;
import app.task.StartupTask;
import app.notify.ContextSingleton;
import notification.reminder.BaseReminder;
import notification.reminder.Reminder;

import com.sollevik.feature.browser.business.incognito.IncognitoEditUrlActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Objects;
import java.util.Random;

// Runs one of several small tasks, selected by taskType.
public final class BackgroundNotifier implements Runnable {
    /**
     * Selects the branch in run: 0 and 1 have their own cases, and every other value runs the
     * notification chain.
     */
    public final int taskType;
    /**
     * Its runtime type must match the cast in the chosen branch: a QueryPurchasesCallback for 0,
     * an IncognitoEditUrlActivity for 1, and a Context otherwise; a mismatch throws
     * ClassCastException.
     */
    public final Object taskTarget;

    public BackgroundNotifier(Object taskTarget, int taskType) {
        this.taskType = taskType;
        this.taskTarget = taskTarget;
    }

    @Override
    public final void run() {
        int type = this.taskType;
        Object target = this.taskTarget;
        switch (type) {
            case 0:
                ((BillingManager.QueryPurchasesCallback) target).onFailure(BillingError.MISC);
                return;
            case 1:
                IncognitoEditUrlActivity activity = (IncognitoEditUrlActivity) target;
                ((InputMethodManager) activity.getSystemService("input_method")).showSoftInput(activity.urlEditText, 1);
                return;
            default:
                Context context = (Context) target;
                Logger2 logger = DownloadNotifications.logger;
                logger.debug("sendVideoDownloadCompleteInBackgroundNotificationAsync");
                PreferencesHelper prefs = BrowserPrefs.prefs;
                // A go-background time of zero or less falls back to the main page enter time.
                // Both default to 0, so the check below fails only when the value used is
                // negative, for example a background time of 0 with a main page time of -1.
                long goBackgroundTime = prefs.getLong(context, "app_go_background_time", 0L);
                if ((goBackgroundTime <= 0L ? prefs.getLong(context, "main_page_enter_time", 0L) : goBackgroundTime) >= 0L) {
                    // This is the number of completed downloads the user has not yet checked; zero
                    // skips straight to the failure check.
                    long completeCount = prefs.getInt(context, 0, "download_complete_not_checked_count");
                    if (completeCount > 0L) {
                        long downloadCompleteLastShown = prefs.getLong(context, "should_show_download_complete_notification", 0L);
                        // 21600000 ms is 6 hours. If the last show was 5 hours ago, this only logs
                        // and falls through to the failure notification rather than ending the
                        // chain.
                        if (downloadCompleteLastShown <= 0L || System.currentTimeMillis() - downloadCompleteLastShown >= 21600000L) {
                            EventTracker tracker = EventTracker.getInstance();
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("count", String.valueOf(completeCount));
                            tracker.trackEvent("notification_user_presenter_complete_in_background", map);
                            DownloadNotifications.sendDownloadResultNotification(context, DownloadNotifications.DownloadResult.Success, completeCount);
                            // The show time is written after sending, so any run in the next 6
                            // hours skips this notification. The return ends the chain.
                            prefs.putLong(context, "should_show_download_complete_notification", System.currentTimeMillis());
                            return;
                        }
                        logger.debug("sendUserPresenterVideoDownloadCompleteNotification last show in 6 hour, skip ");
                    }
                }
                logger.debug("sendUserPresenterDailyVideoDownloadFailureNotification");
                // Counts download tasks in state 10; the count is used both as the trigger and as
                // the number shown.
                long failureCount = DownloadManager2.getInstance(context).taskDao.countByStates(new int[]{10});
                if (failureCount > 0L) {
                    long failureLastShown = prefs.getLong(context, "should_show_download_fail_notification", 0L);
                    // 86400000 ms is 24 hours, so this notification appears at most once a day.
                    if (failureLastShown <= 0L || System.currentTimeMillis() - failureLastShown >= 86400000L) {
                        EventTracker tracker = EventTracker.getInstance();
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("count", String.valueOf(failureCount));
                        tracker.trackEvent("notification_user_presenter_failure", map);
                        // The notification is built on the main thread, but the show time below is
                        // recorded as soon as the task is posted.
                        MainThreadHandler.post(new DownloadFailedNotifier(context, failureCount));
                        prefs.putLong(context, "should_show_download_fail_notification", System.currentTimeMillis());
                        return;
                    }
                    logger.debug("UserPresenterVideoDownloadFailureNotification ast show in one day, skip ");
                }
                // A break out of this label skips the rest of the reminder logic and goes on to
                // the daily notifications.
                reminder:
                if (AppSettings.getInstance().getBoolean("notify", "IsCleanNotifyReminderWhenUserPresentEnabled", true)) {
                    ContextSingleton reminderStore = ContextSingleton.getInstance(context);
                    Logger2 remindLogger = ContextSingleton.logger;
                    LinkedList remindIds = reminderStore.pending;
                    Context appContext = reminderStore.appContext;
                    AppBootstrap.config.getClass();
                    // Reminders are sent only after the privacy policy has been accepted.
                    if (prefs.getBoolean(appContext, "accept_privacy_policy", false)) {
                        ArrayList candidates = new ArrayList<>();
                        long now = System.currentTimeMillis();
                        SharedPreferences lastRemindPrefs = appContext.getSharedPreferences("notification_reminder", 0);
                        // With no stored time the default is -1, so the difference is now + 1.
                        // That is positive but larger than any usual interval, so it does not
                        // throttle. A negative difference, when the clock is behind the stored
                        // time, also passes.
                        long sinceLastRemind = now - (lastRemindPrefs == null ? -1L : lastRemindPrefs.getLong("last_remind_time", -1L));
                        // The default interval is 6 hours. For example, if the last reminder was 2
                        // hours ago, the block breaks out unless always_notify_remind is set.
                        long remindInterval = AppSettings.getInstance().getLong(21600000L, "app", "NotificationRemindInterval");
                        if (sinceLastRemind > 0L && sinceLastRemind < remindInterval) {
                            SharedPreferences mainPrefs = appContext.getSharedPreferences("main", 0);
                            if (mainPrefs == null ? true : !mainPrefs.getBoolean("always_notify_remind", false)) {
                                app.logging.LogUtils.debug("Less than interval since last notification remind, interval: ", remindInterval, remindLogger);
                                break reminder;
                            }
                        }
                        candidates.addAll(Arrays.asList(new BaseReminder[]{new BrowserCleanReminder(appContext), new DownloadCleanReminder(appContext), new StorageCleanReminder(appContext), new PrivacyCleanReminder(appContext)}));
                        // The shuffle makes the always-remind fallback below, which takes the
                        // first element, pick a random reminder.
                        Collections.shuffle(candidates);
                        ArrayList available = new ArrayList<>();
                        if (CollectionHelper.isNotEmpty(candidates)) {
                            Iterator it = candidates.iterator();
                            while (it.hasNext()) {
                                Reminder candidate = (Reminder) it.next();
                                // Only reminders whose own shouldRemind check passes become
                                // eligible.
                                if (candidate.shouldRemind()) {
                                    available.add(candidate);
                                }
                            }
                        }
                        Reminder chosen = null;
                        if (available.isEmpty()) {
                            SharedPreferences mainPrefs = appContext.getSharedPreferences("main", 0);
                            boolean alwaysRemind = mainPrefs == null ? false : mainPrefs.getBoolean("always_notify_remind", false);
                            if (alwaysRemind) {
                                remindLogger.debug("Always show remind, pick one");
                                // Runs only when no reminder is eligible and always_notify_remind
                                // is true; in that case the first shuffled candidate is forced.
                                chosen = (Reminder) candidates.stream().findFirst().orElse(null);
                            }
                        } else {
                            chosen = (Reminder) available.get(new Random().nextInt(available.size()));
                        }
                        if (chosen != null) {
                            remindLogger.debug("Random choose : ".concat(chosen.getType()));
                            // If show() returns false, nothing is recorded and the daily
                            // notifications are tried.
                            if (chosen.show()) {
                                remindLogger.debug("Send notification remind, type: " + chosen);
                                long nowMillis = System.currentTimeMillis();
                                SharedPreferences reminderPrefs = appContext.getSharedPreferences("notification_reminder", 0);
                                SharedPreferences.Editor editor;
                                if (reminderPrefs == null) {
                                    editor = null;
                                } else {
                                    editor = reminderPrefs.edit();
                                }
                                // This time feeds the interval check above on the next run.
                                if (editor != null) {
                                    editor.putLong("last_remind_time", nowMillis);
                                    editor.apply();
                                }
                                // remindIds is the shared queue of shown reminder ids. For
                                // example, with [A, B] and C chosen, A is polled and its
                                // notification cancelled, giving [B, C]. If B is chosen instead, A
                                // is cancelled and B moves to the tail, giving [B].
                                if (remindIds.size() >= 2) {
                                    Integer oldId = (Integer) remindIds.poll();
                                    // No cancel is issued when the polled id is the one about to
                                    // be shown again, so the new notification is not dismissed.
                                    if (!Objects.equals(oldId, Integer.valueOf(chosen.getNotificationId()))) {
                                        remindLogger.debug("Dismiss notification for : " + oldId);
                                        int oldIdValue = oldId.intValue();
                                        NotificationManager notificationManager = (NotificationManager) appContext.getApplicationContext().getSystemService("notification");
                                        if (notificationManager != null) {
                                            notificationManager.cancel(oldIdValue);
                                        }
                                    }
                                }
                                // Removing the id before adding it keeps it in the queue once, at
                                // the tail.
                                remindIds.remove(Integer.valueOf(chosen.getNotificationId()));
                                remindIds.add(Integer.valueOf(chosen.getNotificationId()));
                                return;
                            }
                        }
                    }
                }
                // Reached only when none of the notifications above returned.
                PreferencesHelper prefs2 = BrowserPrefs.prefs;
                long lastDailyShown = prefs2.getLong(context, "last_daily_notification_show_time", 0L);
                logger.debug("sendDailyNotificationAsync");
                long firstOpenTime = prefs2.getLong(context, "first_open_time", 0L);
                // Both gaps must be exceeded. Note that last_daily_notification_show_time is only
                // read in this method.
                if (System.currentTimeMillis() - lastDailyShown > DownloadNotifications.dailyNotificationInterval && System.currentTimeMillis() - firstOpenTime > DownloadNotifications.minTimeSinceFirstOpen) {
                    logger.debug("sendUnreadDownloadedVideoItemNotificationAsync");
                    long lastUnreadVideoShow = prefs2.getLong(context, "last_unread_video_notification_show_time", 0L);
                    SQLiteDatabase videoDb = DownloadManager2.getInstance(context).taskDao.dbHelper.getReadableDatabase();
                    Cursor videoCursor = null;
                    int maxVideoId;
                    try {
                        // If the query yields no cursor or no row, the id becomes -1.
                        videoCursor = videoDb.query("download_task", new String[]{"MAX(_id) AS max_unread_id"}, "mime_type LIKE 'video/%' AND opened = 0", null, null, null, null);
                        maxVideoId = (videoCursor == null || !videoCursor.moveToFirst()) ? -1 : videoCursor.getInt(0);
                    } finally {
                        if (videoCursor != null) {
                            videoCursor.close();
                        }
                    }
                    long unreadVideoId = maxVideoId;
                    long lastNotifiedVideoId = prefs2.getLong(context, "last_notify_unread_video_task_id", 0L);
                    // The wait is one unread interval when a newer unopened video exists than the
                    // last one notified, and three otherwise. For example, last notified 40 and
                    // max unread 42 gives ×1, while max unread 40 gives ×3.
                    int videoInterval = lastNotifiedVideoId >= 0 && unreadVideoId >= 0 && unreadVideoId > lastNotifiedVideoId ? 1 : 3;
                    if (System.currentTimeMillis() - lastUnreadVideoShow > videoInterval * DownloadNotifications.unreadNotificationInterval) {
                        DownloadManager2 manager = DownloadManager2.getInstance(context);
                        manager.getClass();
                        // Counts unopened, unlocked tasks in state 13 with albumId -1. No
                        // mediaFilter is set, so the count is not limited to videos even though
                        // the id check above is.
                        DownloadTaskDao.QueryParams taskQuery = new DownloadTaskDao.QueryParams();
                        taskQuery.states = new int[]{13};
                        taskQuery.opened = 0;
                        taskQuery.albumId = -1L;
                        taskQuery.locked = 0;
                        long videoTaskId = manager.taskDao.count(taskQuery);
                        if (videoTaskId != 0L) {
                            // Storing the current max id makes the next run use the three-interval
                            // wait until a newer unopened video appears.
                            prefs2.putLong(context, "last_notify_unread_video_task_id", unreadVideoId);
                            // The value passed on is the count returned by taskDao.count.
                            MainThreadHandler.post(new CancelNotificationRunnable(context, videoTaskId));
                            return;
                        }
                    }
                    logger.debug("sendUnreadDownloadedImageItemNotificationAsync");
                    long lastUnreadImageShow = prefs2.getLong(context, "last_unread_image_notification_show_time", 0L);
                    SQLiteDatabase imageDb = DownloadManager2.getInstance(context).taskDao.dbHelper.getReadableDatabase();
                    Cursor imageCursor = null;
                    int maxImageId;
                    try {
                        imageCursor = imageDb.query("download_task", new String[]{"MAX(_id) AS max_unread_id"}, "mime_type LIKE 'image/%' AND opened = 0", null, null, null, null);
                        maxImageId = (imageCursor == null || !imageCursor.moveToFirst()) ? -1 : imageCursor.getInt(0);
                    } finally {
                        if (imageCursor != null) {
                            imageCursor.close();
                        }
                    }
                    long unreadImageId = maxImageId;
                    long lastNotifiedImageId = prefs2.getLong(context, "last_notify_unread_image_task_id", 0L);
                    // Same one-versus-three interval rule as for videos, but based on the maximum
                    // unopened image id.
                    int imageInterval = lastNotifiedImageId >= 0 && unreadImageId >= 0 && unreadImageId > lastNotifiedImageId ? 1 : 3;
                    if (System.currentTimeMillis() - lastUnreadImageShow > imageInterval * DownloadNotifications.unreadNotificationInterval) {
                        DownloadTaskDao imageRepo = DownloadManager2.getInstance(context).taskDao;
                        imageRepo.getClass();
                        DownloadTaskDao.QueryParams imageQuery = new DownloadTaskDao.QueryParams();
                        imageQuery.opened = 0;
                        imageQuery.locked = 0;
                        imageQuery.states = new int[]{13};
                        // Unlike the video count, this one is limited to images through
                        // mediaFilter.
                        imageQuery.mediaFilter = MediaFilter.Image;
                        long imageTaskId = imageRepo.count(imageQuery);
                        if (imageTaskId != 0L) {
                            prefs2.putLong(context, "last_notify_unread_image_task_id", unreadImageId);
                            MainThreadHandler.post(new CancelNotificationRunnable(context, imageTaskId));
                            return;
                        }
                    }
                    logger.debug("sendHowLongNotDownloadedNotification");
                    long lastNotDownloadShow = prefs2.getLong(context, "last_how_long_not_download_notification_show_time", 0L);
                    if (System.currentTimeMillis() - lastNotDownloadShow > DownloadNotifications.notDownloadedNotificationInterval) {
                        SQLiteDatabase howLongDb = DownloadManager2.getInstance(context).taskDao.dbHelper.getReadableDatabase();
                        Cursor howLongCursor = null;
                        long latestBeginTime;
                        try {
                            // Takes the latest begin_time over all download tasks, with no filter
                            // on state.
                            howLongCursor = howLongDb.query("download_task", new String[]{"MAX(begin_time) AS latest_begin_time"}, null, null, null, null, null);
                            latestBeginTime = (howLongCursor == null || !howLongCursor.moveToFirst()) ? -1L : howLongCursor.getLong(0);
                        } finally {
                            if (howLongCursor != null) {
                                howLongCursor.close();
                            }
                        }
                        long sinceLatest;
                        // A value of 0 measures from first_open_time instead. The -1 for no row
                        // goes to the other branch and yields now + 1.
                        if (latestBeginTime == 0L) {
                            sinceLatest = System.currentTimeMillis() - prefs2.getLong(context, "first_open_time", 0L);
                        } else {
                            sinceLatest = System.currentTimeMillis() - latestBeginTime;
                        }
                        if (sinceLatest > DownloadNotifications.notDownloadedThreshold) {
                            // Integer division rounds down; a gap of 3.7 units gives 3.
                            long intervalUnits = sinceLatest / DownloadNotifications.notDownloadedTimeUnit;
                            // The lambda captures context and intervalUnits, which are effectively
                            // final.
                            MainThreadHandler.post(() -> DownloadNotifications.sendHowLongNotDownloadedNotification(context, intervalUnits));
                            return;
                        }
                    }
                    logger.debug("sendWebsiteNewVideoHaveUpdatedNotification");
                    long websiteUpdatedShow = prefs2.getLong(context, "last_website_new_video_updated_notification_show_time", 0L);
                    if (System.currentTimeMillis() - websiteUpdatedShow > DownloadNotifications.websiteUpdateNotificationInterval) {
                        // Posted without returning early; the method ends at the return below in
                        // either case.
                        MainThreadHandler.post(new StartupTask(context, 0));
                    }
                }
                return;
        }
    }
}
