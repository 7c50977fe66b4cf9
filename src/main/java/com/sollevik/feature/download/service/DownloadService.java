/*
 * Keeps a foreground notification alive while downloads run and shows one progress notification
 * per download task. onCreate starts a one-second timer that calls checkAndStop and subscribes to
 * download update events. Those events and startDefaultForegroundNotification set needsUpdate, and
 * checkAndStop clears it, so a refresh happens only after something changed. notifiedTaskIds
 * records which tasks have a notification posted, and foregroundTaskId records which task shares
 * the foreground id 1001; the other tasks use 10000 plus their id. onDestroy unsubscribes, cancels
 * every tracked notification and stops the timer.
 */
package com.sollevik.feature.download.service;

import app.compat.LinearExtendedSrgbCompat;
import app.compat.VibrationChannelCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import callbacks.CancelNotificationTask;
import channel.ChannelInit;
import app.download.tasks.DownloadManager2;
import app.download.ui.ViewAnimationTask;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.TaskExecutor;
import app.dispatch4.CompatFactory;
import app.util.BaseForegroundService;
import app.file2.UrlUtils;
import androidx.core.content.ContextCompat;

import com.downloader.db.model.DownloadTaskData;
import app.push.NotificationChannels;
import com.sollevik.feature.browser.ui.activity.LandingActivity;

import downloadnotification.ForegroundNotificationTask;
import downloadnotification.ServiceStopTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import one.browser.video.downloader.web.navigation.R;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Foreground service that shows download progress notifications.
 * <p>
 * Polls the download manager every second; a poll is skipped until a task
 * update has been posted or the default foreground notification was started.
 */
public class DownloadService extends BaseForegroundService {

    public static final Logger2 logger = new Logger2("DownloadService");
    /**
     * Created in onCreate and cancelled in onDestroy; its TimerTask runs checkAndStop on the
     * timer's own thread, not the main thread.
     */
    public Timer timer;
    /**
     * Starts true so the first timer tick refreshes; update events and the default notification
     * set it again, and checkAndStop clears it.
     */
    public boolean needsUpdate = true;
    /**
     * IDs of tasks whose notification has been posted; it is also the lock for the foreground-slot
     * bookkeeping shared by the timer thread and onDestroy.
     */
    public final HashSet<Long> notifiedTaskIds = new HashSet<>();
    /**
     * Task whose progress uses notification id 1001; zero or less means no owner, so checkAndStop
     * hands the slot to the next task it visits.
     */
    public long foregroundTaskId = 0;

    @NonNull
    @Override
    public final BaseForegroundService.ForegroundBinder createBinder() {
        // Bound clients reach this service instance through the holder's getService.
        return new ServiceHolder(this);
    }

    @Override
    public final void runStartAction() {
        startDefaultForegroundNotification();
    }

    /**
     * Refreshes the notifications of the running download tasks, or posts the
     * idle handling when no download is running.
     */
    public final void checkAndStop() {
        logger.debug("checkAndStop");
        // The flag is cleared before the refresh runs, so an update event that arrives mid-refresh
        // sets it again and is handled on the next tick.
        if (!needsUpdate) {
            logger.debug("Download Task Not Update, skip");
            return;
        }
        needsUpdate = false;

        int runningSize = DownloadManager2.getInstance(this).getDownloadingCount();
        logger.debug("checkAndStop, running count: " + runningSize);
        // Running tasks only decide whether to refresh; the notifications are then built from the
        // full task list.
        if (runningSize > 0) {
            // Build current IDs
            HashSet<Long> currentIds = new HashSet<>();
            ArrayList<DownloadTaskData> data = DownloadManager2.getInstance(this).getTaskDataList();
            logger.debug("updateForegroundNotifications, data: " + data.size());
            for (DownloadTaskData taskData : data) {
                currentIds.add(taskData.id);
            }

            // Stale IDs are collected first because removing from a HashSet while iterating it
            // with for-each throws ConcurrentModificationException.
            HashSet<Long> toRemove = new HashSet<>();
            synchronized (notifiedTaskIds) {
                // Check for removed tasks
                for (Long id : notifiedTaskIds) {
                    if (!currentIds.contains(id)) {
                        toRemove.add(id);
                    }
                }
                // Clean up removed tasks
                for (Long id : toRemove) {
                    notifiedTaskIds.remove(id);
                    // A task that left the list has its notification cancelled on the main thread.
                    MainThreadHandler.post(new CancelNotificationTask(2, this, id));
                }
            }

            // Add/update current tasks
            for (DownloadTaskData taskData : data) {
                long progressBytes = taskData.downloadedSize;
                long totalBytes = taskData.totalSize;
                String loadedSizeLabel = UrlUtils.formatSize(1, progressBytes);
                String totalSizeLabel = UrlUtils.formatSize(1, totalBytes);
                long progress = taskData.downloadPercentage;
                long downloadId = taskData.id;
                String filename = taskData.name;
                long speed = taskData.speed;

                int notificationId;
                synchronized (notifiedTaskIds) {
                    // Only when no task owns the foreground slot: the current task claims it, and
                    // its own 10000+id notification is cancelled first so it is not shown twice.
                    if (foregroundTaskId <= 0) {
                        // The task takes over the foreground notification, so drop its own one
                        if (foregroundTaskId != taskData.id && notifiedTaskIds.contains(taskData.id)) {
                            cancelTaskNotification(taskData.id);
                        }
                        foregroundTaskId = taskData.id;
                    }
                }

                // Example: task 7 without the slot gets 10007; the slot owner gets 1001, the same
                // id startForeground used. The int cast keeps only the low 32 bits of the sum.
                notificationId = taskData.id == foregroundTaskId ? 1001 : (int) (10000 + downloadId);

                MainThreadHandler.post(new ForegroundNotificationTask(this,
                        notificationId,
                        filename,
                        loadedSizeLabel,
                        totalSizeLabel,
                        speed,
                        progress));

                synchronized (notifiedTaskIds) {
                    // Recorded after posting, so a later tick can detect that the task is gone and
                    // cancel this notification.
                    notifiedTaskIds.add(downloadId);
                }
            }
        } else {
            // With no running downloads, tracked notifications are left in place and only this
            // task is posted to the main thread.
            MainThreadHandler.post(new ViewAnimationTask(this, 2));
        }
    }

    /**
     * Cancels the task's 10000+id notification; if the task owned the foreground slot, it also
     * cancels 1001 and resets the owner so the next refresh hands the slot to another task.
     */
    public final void cancelTaskNotification(long downloadId) {
        // Cancel the notification for this download task
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.cancel((int) (10000 + downloadId));
        boolean removed = foregroundTaskId > 0 && foregroundTaskId == downloadId;
        if (removed) {
            foregroundTaskId = 0;
            // The task owned the foreground notification
            manager.cancel(1001);
        }
    }

    public final void createChannel(String channelId) {
        // Notification channels exist only from Android O, so older versions skip this. Recreating
        // an existing channel id only updates its name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                ChannelInit.init();
                // The channel is named from the download_manager string, with its sound cleared
                // and vibration and badge turned off before it is registered.
                NotificationChannel channel = CompatFactory.createNotificationChannel(channelId,
                        getString(R.string.download_manager));

                LinearExtendedSrgbCompat.clearSound(channel);
                VibrationChannelCompat.disableVibration(channel);

                NotificationChannels.disableBadge(channel);

                manager.createNotificationChannel(channel);
            }
        }
    }

    public final void startDefaultForegroundNotification() {
        logger.debug("startDefaultForegroundNotification");
        // All running downloads share this single channel id.
        String channelId = "downloading_task_together_channel_id";
        createChannel(channelId);
        String message = getResources().getString(R.string.downloading);
        Intent intent = new Intent(this, LandingActivity.class);
        intent.putExtra("start_from", "from_multi_downloading_notification");
        // Tapping the notification opens LandingActivity in a fresh, cleared task, with an extra
        // naming this notification as the source.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int flags;
        // From Android 12 (S) every PendingIntent must state its mutability, so FLAG_IMMUTABLE is
        // added there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        // A random request code keeps this PendingIntent from matching an earlier one with the
        // same intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                new Random().nextInt(), intent, flags);

        NotificationCompat.Builder b = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_downloading_for_notification)
                .setContentTitle(message)
                .setColor(ContextCompat.getColor(this, R.color.primary_color))
                .setContentIntent(pendingIntent)
                .setCategory("DownloadService");

        b.setOngoing(true);

        final Notification notification = b.build();
        // Uses the id 1001 that the slot-owning task's progress notification later reuses.
        startForeground(1001, notification);

        // trigger check
        needsUpdate = true;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Delay 0 and period 1000 ms: the first check runs at once, then once a second. Work done
        // there is posted to the main thread, and the ID set is synchronized.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                checkAndStop();
            }
        }, 0, 1000);

        logger.debug("onCreate");
        // Listen for download task updates
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        logger.debug("onDestroy");
        // Unsubscribing first stops update events from setting the flag while teardown runs.
        EventBus.getDefault().unregister(this);

        logger.debug("stopForegroundNotification");
        stopForeground(true);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Cancels each per-task notification and empties the set, then cancels 1001 and resets the
        // owner.
        synchronized (notifiedTaskIds) {
            for (long id : notifiedTaskIds) {
                notificationManager.cancel((int) (10000 + id));
            }
            notifiedTaskIds.clear();
        }
        notificationManager.cancel(1001);
        foregroundTaskId = 0;

        if (timer != null) {
            // Timer.cancel stops later ticks; a checkAndStop already running still finishes.
            timer.cancel();
        }

        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // On Android 8.1 (O_MR1) and above, each start command re-enters the foreground with the
        // default notification and triggers a refresh.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            startDefaultForegroundNotification();
        }

        // A start with no intent or no action schedules ServiceStopTask on the background
        // executor. START_NOT_STICKY is returned either way, so the system does not restart the
        // service after killing it.
        if (intent != null && intent.getAction() != null) {
            return START_NOT_STICKY;
        }

        logger.debug("intent or action is null");
        ServiceStopTask task = new ServiceStopTask(this);
        TaskExecutor.BACKGROUND.execute(task);
        return START_NOT_STICKY;
    }

    /**
     * Delivered off the main thread and only sets the flag, so a burst of updates becomes at most
     * one refresh per timer tick.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDownloadTaskUpdate(@NonNull final DownloadManager2.DownloadTaskUpdateEvent event) {
        needsUpdate = true;
    }

    /**
     * Binder that holds a reference to the service instance.
     */
    public static final class ServiceHolder extends BaseForegroundService.ForegroundBinder {
        /**
         * Hands bound clients the DownloadService instance that created this holder.
         */
        public final DownloadService service;

        public ServiceHolder(DownloadService service) {
            this.service = service;
        }

        @Override
        public final BaseForegroundService getService() {
            return service;
        }
    }

}
