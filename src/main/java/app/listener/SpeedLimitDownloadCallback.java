/*
 * Paces the progress shown for downloads. Real progress events from the downloader are recorded as
 * per-task samples and in shared preferences. For tasks under the limit, those events are held
 * back instead of being forwarded to the base callback. A one-second Timer runs updateTasks, which
 * moves each tracked task's displayed size toward its real downloaded size by an averaged,
 * randomly scaled speed, and forwards the paced values through the superclass. Tracked ids live in
 * SpeedLimitStore, and states 3, 12 and 13, written by onPreProcessing, onPostProcessing and
 * onComplete, let the timer replay those events once the displayed size catches up.
 */
package app.listener;

import app.compat.App;

import app.callback.DispatchHelper;

import app.callback2.DispatchAdapter;

import app.download.DownloadTaskDao;

import app.download4.DownloaderCallbackImpl;

import app.download.tasks.DownloadManager2;

import app.file2.AppUtils;
import app.file2.MimeTypes;
import app.file2.UrlUtils;

import app.lifecycle2.Logger2;
import app.lifecycle2.PreferencesHelper;

import app.remoteconfig.RemoteConfigManager2;

import app.speedlimit.SpeedLimitStore;

import ads2.LogUtil;

import com.downloader.db.model.DownloadTaskData;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Each overridden downloader event either goes straight to super or is withheld for the timer,
 * chosen per task by shouldBypassLimit.
 */
public final class SpeedLimitDownloadCallback extends DownloaderCallbackImpl {
    public static final Logger2 logger = new Logger2("SpeedLimitDownloadCallback");

    /**
     * Rolling samples for one task, created lazily on the first event that needs them and dropped
     * by cleanupTask.
     */
    public static final class SpeedRecord {
        /**
         * Last ten raw speeds in bytes per second, sampled at most once per second; updateTasks
         * averages them once the real download is complete.
         */
        public final ArrayList speedList = new ArrayList();
        /**
         * Last ten percentage-points-per-second rates, as boxed Floats, oldest first.
         */
        public final ArrayList percentageSpeeds = new ArrayList();
        /**
         * elapsedRealtime of the last speed sample; 0 means no sample yet, which both the
         * one-second throttle and the three-second reachability check treat as absent.
         */
        public long lastSpeedTime = 0L;
        /**
         * Time and percentage of the previous progress event, used as the baseline for the next
         * rate.
         */
        public long lastPercentageTime = 0L;
        public long lastPercentage = 0L;
        /**
         * Process value from the last onPostProcessing, passed back to super.onPostProcessing when
         * updateTasks replays stored state 12.
         */
        public int process = 0;
    }
    /**
     * Application context, so the callback and its long-lived timer hold no shorter-lived context.
     */
    public final Context context5;
    /**
     * Non-null exactly while the pacing timer is scheduled; read and written under this object's
     * monitor.
     */
    public Timer updateTimer;
    /**
     * When true, every non-image task is paced, and the paced speed is halved in updateTasks.
     */
    public boolean speedLimitEnabled = false;
    /**
     * Task id (boxed Long) to SpeedRecord; synchronized on the map itself because downloader
     * callbacks and the timer thread both use it.
     */
    public final HashMap speedRecords = new HashMap();

    public SpeedLimitDownloadCallback(Context context, DownloadManager2 manager, DownloadTaskDao downloadTaskDao) {
        super(context, manager, downloadTaskDao);
        this.context5 = context.getApplicationContext();
    }

    /**
     * True means forward events unchanged: images always, and otherwise only when the flag is off
     * and the id is not tracked. The id is added to the tracked list only while the flag is on, so
     * a task keeps being paced after the flag is cleared until cleanupTask removes its id.
     */
    public boolean shouldBypassLimit(DownloadTaskData data) {
        return MimeTypes.isImage(data.mimeType) || !(
                this.speedLimitEnabled || SpeedLimitStore.getTaskIds(this.context5).contains(data.id));
    }

    /**
     * A second call while running only logs. The first run is immediate, then every 1000 ms at
     * fixed rate on the Timer's own thread, so updateTasks never runs on the caller's thread.
     */
    public synchronized void startUpdate() {
        logger.info("startUpdate");

        if (this.updateTimer != null) {
            logger.info("Already started.");
        } else {
            this.updateTimer = new Timer();
            this.updateTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    SpeedLimitDownloadCallback.this.updateTasks();
                }
            }, 0L, 1000L);
        }
    }

    /**
     * Clears the field so a later startUpdate builds a new Timer, since a cancelled Timer cannot
     * be rescheduled; calling it when already stopped does nothing.
     */
    public synchronized void stopUpdate() {
        logger.info("stopUpdate");

        if (this.updateTimer != null) {
            this.updateTimer.cancel();
            this.updateTimer = null;
        }
    }

    //下载进度更新
    @Override
    public void onProgressUpdate(long taskId, final long totalSize, long downloadedSize, final long speed, final long percentage) {
        // Records the real progress event, then forwards it to super only for bypassed tasks;
        // paced tasks keep their real size in SpeedLimitStore and get their displayed progress
        // from updateTasks.
        logger.info("onProgressUpdate, mSpeedLimitEnabled: " + this.speedLimitEnabled + ", id: " + taskId
                + ", totalSize:" + UrlUtils.formatSize(1, totalSize)
                + ", downloadedSize: " + UrlUtils.formatSize(1, downloadedSize)
                + ", speed: " + UrlUtils.formatSize(1, speed) + "/s, percentage: " + percentage + "%");

        // If the task row is gone, nothing is recorded for this event.
        DownloadTaskData data = DownloadManager2.getInstance(this.context5).taskDao.get(taskId);
        if (data == null) {
            App.logWithId("onProgressUpdate, failed to get DownloadTaskData from id: ", taskId, logger);
            return;
        }

        final long finalTotalSize;
        // A total below the received size is replaced by the received size, for example a total of
        // 0 with 3 MB downloaded becomes 3 MB, so the reported total never falls below the bytes
        // already received.
        if (totalSize < downloadedSize) {
            finalTotalSize = downloadedSize;
        } else {
            finalTotalSize = totalSize;
        }

        synchronized (this.speedRecords) {
            SpeedRecord speedRecord = (SpeedRecord) this.speedRecords.get(taskId);
            if (speedRecord == null) {
                speedRecord = new SpeedRecord();
                this.speedRecords.put(taskId, speedRecord);
            }

            // A rate needs a previous sample; the first event for a task only sets the baseline
            // below.
            if (speedRecord.lastPercentageTime > 0) {
                long lastProcess = SystemClock.elapsedRealtime();
                long interval = lastProcess - speedRecord.lastPercentageTime;
                long percentageChanged = percentage - speedRecord.lastPercentage;
                if (interval > 0 && percentageChanged > 0) {
                    // Percentage points per second: going from 20 to 26 percent over 2000 ms gives
                    // 6 / 2.0 = 3.0. Skipped when the percentage did not rise or no time passed,
                    // so a stalled or restarted task adds no zero or negative rate.
                    float percentageSpeed = (float) percentageChanged / ((float) interval / 1000.0F);
                    logger.info("setActualTaskDownloadedPercentageSpeed, id: " + taskId + ", PercentageSpeed: "
                            + percentageChanged + "percentageChanged:" + percentageChanged +
                            ", interval:" + interval);

                    Context context = this.context5;
                    String key = "actual_download_percentage_speed_" + taskId;

                    SharedPreferences sp = context.getSharedPreferences("speed_limit_config", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp == null ? null : sp.edit();
                    if (editor != null) {
                        editor.putFloat(key, percentageSpeed);
                        editor.apply();
                    }

                    speedRecord.percentageSpeeds.add(percentageSpeed);
                    // Window of ten: the eleventh entry evicts the oldest.
                    if (speedRecord.percentageSpeeds.size() > 10) {
                        speedRecord.percentageSpeeds.remove(0);
                    }
                }
            }

            // Baseline moves on every event, even when no rate was recorded.
            speedRecord.lastPercentageTime = SystemClock.elapsedRealtime();
            speedRecord.lastPercentage = percentage;
        }

        synchronized (this.speedRecords) {
            SpeedRecord speedRecord = (SpeedRecord) this.speedRecords.get(taskId);
            if (speedRecord == null) {
                speedRecord = new SpeedRecord();
                this.speedRecords.put(taskId, speedRecord);
            }

            // At most one speed sample per second, so bursts of callbacks do not fill the ten-slot
            // window; an event 300 ms after the last sample is dropped.
            if (speedRecord.lastSpeedTime > 0 && SystemClock.elapsedRealtime() - speedRecord.lastSpeedTime < 1000L) {
                // ignore
            } else {
                speedRecord.speedList.add(speed);
                if (speedRecord.speedList.size() > 10) {
                    speedRecord.speedList.remove(0);
                }

                speedRecord.lastSpeedTime = SystemClock.elapsedRealtime();
                logger.info("updateSpeedList, add speed: " + UrlUtils.formatSize(1, speed) + "/s");
            }
        }

        {
            // Latest real percentage and speed are stored under task-keyed names; updateTasks
            // reads the speed key for tasks not yet in state 13.
            String percentKey = DispatchAdapter.appendNumber(taskId, "actual_download_percentage_");

            SharedPreferences sp = this.context5.getSharedPreferences("speed_limit_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp == null ? null : sp.edit();
            if (editor != null) {
                editor.putLong(percentKey, percentage);
                editor.apply();
            }
        }
        {
            String speedKey = DispatchAdapter.appendNumber(taskId, "actual_download_speed_");

            SharedPreferences sp = this.context5.getSharedPreferences("speed_limit_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp == null ? null : sp.edit();
            if (editor != null) {
                editor.putLong(speedKey, speed);
                editor.apply();
            }
        }

        // Real bytes received; updateTasks never displays more than this stored size.
        SpeedLimitStore.saveActualDownloadSize(this.context5, taskId, downloadedSize);

        // Pushes the corrected total to the base callback only when the stored row disagrees.
        if (data.totalSize != finalTotalSize) {
            this.onTotalSizeAvailable(taskId, finalTotalSize);
        }

        // Read before shouldBypassLimit, which consults the same list.
        boolean taskInConfig = SpeedLimitStore.getTaskIds(this.context5).contains(taskId);
        if (this.shouldBypassLimit(data)) {
            logger.info("call super.onProgressUpdate");
            super.onProgressUpdate(taskId, finalTotalSize, downloadedSize, speed, percentage);
        } else {
            // Registers the id on the first paced event, so the timer visits the task and
            // shouldBypassLimit keeps it paced afterwards.
            if (!taskInConfig) {
                Context context = this.context5;
                ArrayList list = SpeedLimitStore.getTaskIds(context);
                if (!list.contains(taskId)) {
                    list.add(taskId);
                    SpeedLimitStore.saveTaskIds(context, list);
                }
            }

            // Reads the timer under the monitor; startUpdate checks again itself, so a race here
            // at most logs that it already started.
            boolean isRunning;
            synchronized (this) {
                isRunning = this.updateTimer != null;
            }
            if (!isRunning) {
                logger.info("Schedule task not started yet, start now");
                this.startUpdate();
            }
        }

    }

    //下载开始
    @Override
    public void onPreProcessing(long taskId) {
        // Stores state 3 for the task and forwards the event at once for bypassed tasks; paced
        // tasks get it later from updateTasks.
        logger.info("onPreProcessing, mSpeedLimitEnabled: " + this.speedLimitEnabled + ", id: " + taskId);

        Context context = this.context5;
        DownloadTaskData data = DownloadManager2.getInstance(context).taskDao.get(taskId);
        if (data == null) {
            App.logWithId("onPreProcessing, failed to get DownloadTaskData from id: ", taskId, logger);
            return;
        }

        // State 13 is written by onComplete; once the real download has finished, a late
        // pre-processing event must not overwrite it.
        if (SpeedLimitStore.getDownloadState(context, taskId) == 13) {
            logger.info("Already state complete, skip onPreProcessing event");
        } else {
            // Stored as 3 so updateTasks can replay onPreProcessing when the paced size stops
            // moving.
            SpeedLimitStore.saveDownloadState(context, 3, taskId);

            if (this.shouldBypassLimit(data)) {
                logger.info("call super.onPreProcessing");
                super.onPreProcessing(taskId);
            } else {
                // Paced task: forwarded now only if the displayed size has already reached the
                // real size.
                long consumedSize = data.downloadedSize;
                long downloadSize = SpeedLimitStore.getActualDownloadSize(context, taskId);
                if (consumedSize >= downloadSize) {
                    logger.info("No more downloaded size to consume, just call onPreProcessing");
                    super.onPreProcessing(taskId);
                }

            }
        }
    }

    //下载后处理
    @Override
    public void onPostProcessing(int process, long taskId) {
        // Stores state 12 and the process value, then forwards or defers the event the same way
        // onPreProcessing does.
        logger.info("onPostProcessing, mSpeedLimitEnabled: " + this.speedLimitEnabled + ",id: " + taskId + ", process: " + process);

        Context context = this.context5;
        DownloadTaskData data = DownloadManager2.getInstance(context).taskDao.get(taskId);
        if (data == null) {
            App.logWithId("onPostProcessing, failed to get DownloadTaskData from id: ", taskId, logger);
            return;
        }

        // Same guard as onPreProcessing: a finished real download keeps state 13.
        if (SpeedLimitStore.getDownloadState(context, taskId) == 13) {
            logger.info("Already state complete, skip onPostProcessing event");
            return;
        }

        // The process value is kept so a deferred replay passes the same value to
        // super.onPostProcessing.
        SpeedLimitStore.saveDownloadState(context, 12, taskId);
        synchronized (this.speedRecords) {
            SpeedRecord speedRecord = (SpeedRecord) this.speedRecords.get(taskId);
            if (speedRecord == null) {
                speedRecord = new SpeedRecord();
                this.speedRecords.put(taskId, speedRecord);
            }

            speedRecord.process = process;
        }

        if (this.shouldBypassLimit(data)) {
            logger.info("call super.onPostProcessing");
            super.onPostProcessing(process, taskId);
        }  else {
            //确保成功开启了任务

            boolean isRunning;
            synchronized (this) {
                isRunning = this.updateTimer != null;
            }
            // Makes sure the timer runs, because the deferred post-processing event is delivered
            // only from updateTasks.
            if (!isRunning) {
                logger.info("Schedule task not started yet, start now");
                this.startUpdate();
            }

            // Forwarded now only when displayed and real sizes already match.
            long downloadedSize = data.downloadedSize;
            long downloadSize = SpeedLimitStore.getActualDownloadSize(context, taskId);
            if (downloadedSize >= downloadSize) {
                logger.info("No more downloaded size to consume, just call onPostProcessing");
                super.onPostProcessing(process, taskId);
            }
        }

    }

    @Override
    public void onComplete(long taskId) {
        // Marks the real completion as 13 and finalizes stored progress at 100 percent, zero speed
        // and actual size equal to total. For paced tasks it does not call super; updateTasks
        // delivers onComplete when the displayed size catches up.
        logger.info("onComplete, mSpeedLimitEnabled: " + this.speedLimitEnabled + ", id: " + taskId);

        Context context = this.context5;
        DownloadTaskData data = DownloadManager2.getInstance(context).taskDao.get(taskId);
        if (data == null) {
            App.logWithId("onComplete, failed to get DownloadTaskData from id: ", taskId, logger);
            return;
        }

        SpeedLimitStore.saveDownloadState(context, 13, taskId);

        {
            String percentKey = "actual_download_percentage_" + taskId;

            SharedPreferences sp = context.getSharedPreferences("speed_limit_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp == null ? null : sp.edit();
            if (editor != null) {
                editor.putLong(percentKey, 100L);
                editor.apply();
            }
        }
        {
            String speedKey = DispatchAdapter.appendNumber(taskId, "actual_download_speed_");

            SharedPreferences sp = context.getSharedPreferences("speed_limit_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp == null ? null : sp.edit();
            if (editor != null) {
                editor.putLong(speedKey, 0L);
                editor.apply();
            }
        }

        long actualDownloadedSize = SpeedLimitStore.getActualDownloadSize(context, taskId);
        long totalSize = data.totalSize;
        // The stored actual size is set to the total so pacing can reach the whole file; for
        // example, 9,990,000 of 10,000,000 becomes 10,000,000.
        if (actualDownloadedSize != totalSize) {
            SpeedLimitStore.saveActualDownloadSize(context, taskId, totalSize);
        }

        // Bypassed tasks complete at once, and their pacing data is dropped.
        if (this.shouldBypassLimit(data)) {
            logger.info("call super.onComplete");
            super.onComplete(taskId);
            this.cleanupTask(taskId);
        }

    }

    /**
     * Removes all pacing data for one task: in-memory samples, the id from the tracked list (saved
     * only if it was present) and the per-task stored keys. After this, updateTasks no longer
     * visits the task.
     */
    public void cleanupTask(long taskId) {
        synchronized (this.speedRecords) {
            this.speedRecords.remove(taskId);
        }

        Context context = this.context5;
        ArrayList list = SpeedLimitStore.getTaskIds(context);
        // Long.valueOf makes this call remove(Object) on the boxed id rather than remove(int
        // index).
        if (list.remove(Long.valueOf(taskId))) {
            SpeedLimitStore.saveTaskIds(context, list);
        }

        PreferencesHelper prefs = SpeedLimitStore.PREFS;
        prefs.remove(context, "actual_download_size_" + taskId);
        prefs.remove(context, "download_task_state_" + taskId);
        prefs.remove(context, "actual_download_percentage_" + taskId);
        prefs.remove(context, "actual_download_percentage_speed_" + taskId);
        prefs.remove(context, "actual_download_speed_" + taskId);
        prefs.remove(context, "accurate_download_percentage_in_db_" + taskId);
        prefs.remove(context, "latest_average_percentage_speed_" + taskId);
        prefs.remove(context, "latest_average_download_speed_" + taskId);
    }

    //继续下载
    public boolean resumeTask(long taskId) {
        // Returns true when the real download already finished (state 13) and this callback takes
        // over. Untracked tasks complete immediately, while tracked ones restart the timer to
        // finish pacing. A false result tells the caller to resume the actual transfer.
        Context context = this.context5;
        int state = SpeedLimitStore.getDownloadState(context, taskId);
        logger.info(new StringBuilder("resumeTask, id:").append(taskId).append(", state: ")
                .append(DispatchHelper.stateName(state)).toString());
        if (state == 13) {
            ArrayList idList = SpeedLimitStore.getTaskIds(context);
            if (!idList.contains(taskId)) {
                logger.info("Already DownloadComplete, Not contain task info, just call onComplete");
                super.onComplete(taskId);
                return true;
            }

            //开始 timer，循环检查
            this.startUpdate();
            logger.info("Already DownloadComplete, start update");
            return true;
        } else {
            logger.info("Not complete, just let real task resume");
            return false;
        }
    }

    /**
     * Timer tick. For each tracked id it advances the displayed progress by one step, replays
     * withheld events, and stops the timer when no task stays active.
     */
    public void updateTasks() {
        SystemClock.elapsedRealtime();

        ArrayList idList = SpeedLimitStore.getTaskIds(this.context5);
        // An empty list stops the timer; it restarts on the next paced progress event,
        // onPostProcessing or resumeTask.
        if (idList.size() == 0) {
            //任务列表为空，停止 timer
            logger.info("updateTasks, no id");
            this.stopUpdate();
        } else {
            logger.info("updateTasks, id count: " + idList.size());
            // Set only by branches that keep a task under pacing; finished, offline, missing-row
            // and idle tasks leave it false, so the timer stops when every tracked task is in
            // those cases.
            boolean atLeastOneTaskActive = false;

            //遍历任务列表
            for (Object item : idList) {
                long taskId = ((Number) item).longValue();

                //任务已经成功结束了，跳过
                if (DownloadManager2.getInstance(this.context5).isTaskFinished(taskId)) {
                    continue;
                }

                //无网络将任务暂停
                DownloadManager2 manager = DownloadManager2.getInstance(this.context5);
                // Offline: the row is set to state 11 with error code 5, and onError is dispatched
                // only when updateErrorCode returns true; the task is not counted as active.
                if (!AppUtils.isNetworkAvailable(manager.context)) {
                    DownloadTaskDao dao = manager.taskDao;
                    dao.updateState(11, taskId);
                    if (dao.updateErrorCode(5, taskId)) {
                        DownloadManager2.dispatch(taskId, DownloadManager2.TaskEvent.onError, 5);
                    }
                    continue;
                }

                //从db获取任务详情
                DownloadTaskData data = DownloadManager2.getInstance(this.context5).taskDao.get(taskId);
                // A tracked id without a row is forgotten entirely.
                if (data == null) {
                    logger.info("UpdateTask, Task not in db, delete from config. Id: " + taskId);
                    this.cleanupTask(taskId);
                } else {
                    //如果没正在下载中，也不是从回到页面后继续下载，跳过
                    if (data.state == 4 || data.state == 2 || data.state == 3 || data.state == 12 || data.state == 5) {
                        // Holds data.id; every store lookup and super call below uses it as the
                        // task id.
                        long actualTaskDownloadedSize = data.id;

                        int state = SpeedLimitStore.getDownloadState(this.context5, actualTaskDownloadedSize);
                        long actualDownloadSize = SpeedLimitStore.getActualDownloadSize(this.context5, actualTaskDownloadedSize);
                        // Real download finished: the display finishes when the DB is already at
                        // 100 percent or at the real size; otherwise size mismatches are fixed for
                        // one tick before pacing continues.
                        if (state == 13) {

                            //判断数据库 percentage 是否已经 100
                            if (data.downloadPercentage >= 100) {
                                logger.info("UpdateTask, Task percentage 100, go to complete");
                                super.onComplete(actualTaskDownloadedSize);
                                this.cleanupTask(actualTaskDownloadedSize);
                                atLeastOneTaskActive = true;
                                continue;
                            }
                            //判断数据库当前 download 是否已经长度等于目标长度
                            if (data.downloadedSize >= actualDownloadSize) {
                                logger.info("Already complete but actualDownloadSize not updated, force complete");
                                super.onComplete(actualTaskDownloadedSize);
                                this.cleanupTask(actualTaskDownloadedSize);
                                atLeastOneTaskActive = true;
                                continue;
                            }

                            long totalSize = data.totalSize;
                            // An actual size larger than a known total is clamped and pacing waits
                            // a tick; for example, 10.5 MB actual with a 10 MB total is stored as
                            // 10 MB.
                            if (totalSize > 0 && actualDownloadSize > totalSize) {
                                SpeedLimitStore.saveActualDownloadSize(this.context5, actualTaskDownloadedSize, totalSize);
                                LogUtil.appendAndLog(new StringBuilder("actualDownloadedSize > totalSize, set actualDownloadedSize as total size. ActualDownloadedSize:")
                                        .append(DispatchHelper.stateName(state)).append(", total size:"), data.totalSize, logger);
                                atLeastOneTaskActive = true;
                                continue;
                            }
                            // With an unknown total, the actual size is passed as the total, and
                            // pacing waits for the next tick.
                            if (totalSize <= 0) {
                                //总的文件 size 未知
                                this.onTotalSizeAvailable(actualTaskDownloadedSize, actualDownloadSize);
                                atLeastOneTaskActive = true;
                                continue;
                            }
                            logger.info("UpdateTask, ActualTask state not complete. Wait");
                        }

                        // Remote switch, off by default, that enables the reachability check.
                        boolean pingEnable = RemoteConfigManager2.getInstance().getBoolean("app", "ShouldCheckUrlAccessibleForAccelerate", false);
                        if (pingEnable) {
                            // a progress update within the last 3s counts as the url being reachable
                            boolean success = false;
                            // A speed sample within the last 3000 ms counts as reachable, so no
                            // ping is run.
                            synchronized (this.speedRecords) {
                                SpeedRecord record = (SpeedRecord) this.speedRecords.get(data.id);
                                if (record != null) {
                                    boolean checkInternal = false;
                                    if (record.lastSpeedTime > 0) {
                                        checkInternal = SystemClock.elapsedRealtime() - record.lastSpeedTime < 3000L;
                                    }

                                    if (checkInternal) {
                                        success = true;
                                        logger.info("checkIfUrlAccessible, progress updated in last 3s, url is accessible, task id:" + data.id);
                                    }
                                }
                            }

                            if (!success) {
                                // Only URLs starting with http are pinged. The download host is
                                // tried first, then a fixed public host; only when both fail does
                                // the task get onError(1) and is skipped this tick.
                                if (data.url.startsWith("http")) {
                                    String host = UrlUtils.extractHost(data.url);
                                    boolean can = pingHost(host);
                                    if (can) {
                                        LogUtil.appendAndLog(new StringBuilder("checkIfUrlAccessible, ping success, task id:"), data.id, logger);
                                    } else {
                                        can = pingHost("www.google.com");
                                        if (can) {
                                            LogUtil.appendAndLog(new StringBuilder("checkIfUrlAccessible, ping google.com success, task id:"), data.id, logger);
                                        } else {
                                            LogUtil.appendAndLog(new StringBuilder("checkIfUrlAccessible, ping failed, task id:"), data.id, logger);
                                            atLeastOneTaskActive = true;
                                            this.onError(1, actualTaskDownloadedSize);
                                            continue;
                                        }
                                    }
                                }
                            }
                        }

                        // Re-sends the stored DB values each tick for tasks not in DB state 4.
                        if (data.state != 4) {
                            super.onProgressUpdate(data.id, data.totalSize, data.downloadedSize, data.speed, data.downloadPercentage);
                        }

                        long downloadSizeInDb = data.downloadedSize;
                        // The displayed size never exceeds the real size; if the DB is ahead, it
                        // is pulled back to the actual size and pushed.
                        if (downloadSizeInDb > actualDownloadSize) {
                            logger.info(new StringBuilder("UpdateTask, downloadSizeInDb > actualDownloadedSize, change downloadSizeInDb = actualDownloadedSize  , id: ").append(actualTaskDownloadedSize).append(", actualDownloadedSize: ").append(UrlUtils.formatSize(1, actualDownloadSize))
                                    .append(", downloadSizeInDB: ").append(UrlUtils.formatSize(1, downloadSizeInDb)).toString());
                            downloadSizeInDb = actualDownloadSize;
                            super.onProgressUpdate(actualTaskDownloadedSize, data.totalSize, downloadSizeInDb, data.speed, data.downloadPercentage);
                        }

                        long nowConsumeSize;
                        int currentState = SpeedLimitStore.getDownloadState(this.context5, actualTaskDownloadedSize);
                        // After real completion the step comes from averaged samples; before it,
                        // from the latest real speed.
                        if (currentState == 13) {
                            synchronized (this.speedRecords) {
                            SpeedRecord record = (SpeedRecord) this.speedRecords.get(actualTaskDownloadedSize);
                            if (record == null || record.speedList.size() == 0) {
                                nowConsumeSize = 0;
                            } else {
                                int min = 0;
                                int max = record.speedList.size() - 1;
                                // With six or more samples, the first and last two are dropped: 8
                                // samples (indices 0 to 7) average indices 1 to 5, five values.
                                // With fewer, all are used; count is at least 1, so the division
                                // below never divides by zero.
                                if (record.speedList.size() >= 6) {
                                    int state1 = SpeedLimitStore.getDownloadState(this.context5, actualTaskDownloadedSize);
                                    if (state1 == 13) {
                                        min = 1;
                                        max = record.speedList.size() - 3;
                                    }
                                }

                                logger.info("SpeedList, size: " + record.speedList.size() + ", startIndex: " + min + ", endIndex: " + max);

                                long sum = 0;
                                int count = 0;
                                for (int i1 = min; i1 <= max; ++i1) {
                                    sum += ((Number) record.speedList.get(i1)).longValue();
                                    Logger2.logValue(record.speedList.get(i1));
                                    count++;
                                }

                                nowConsumeSize = sum / count;
                                if (SpeedLimitStore.getDownloadState(this.context5, actualTaskDownloadedSize) == 13) {
                                    // Random factor in [0.8, 1.2) scales the average; for example,
                                    // 1,000,000 B/s times 0.9 gives 900,000.
                                    double v = new Random().nextDouble() * 0.4 + 0.8;
                                    nowConsumeSize = (long) (nowConsumeSize * v);
                                }

                                {
                                    String key = DispatchAdapter.appendNumber(actualTaskDownloadedSize, "latest_average_download_speed_");
                                    SharedPreferences sp2 = this.context5.getSharedPreferences("speed_limit_config", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sp2 == null ? null : sp2.edit();
                                    if (editor != null) {
                                        editor.putLong(key, nowConsumeSize);
                                        editor.apply();
                                    }
                                }

                            }
                            }

                            if (nowConsumeSize > 0) {
                                {
                                    String key = DispatchAdapter.appendNumber(actualTaskDownloadedSize, "latest_average_download_speed_");
                                    SharedPreferences sp2 = this.context5.getSharedPreferences("speed_limit_config", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sp2 == null ? null : sp2.edit();
                                    if (editor != null) {
                                        editor.putLong(key, nowConsumeSize);
                                        editor.apply();
                                    }
                                }
                            } else {
                                // No usable average: the last stored average is used; if there is
                                // none, 1 MiB/s times the random factor, giving 838,860 to
                                // 1,258,291.
                                String key = DispatchAdapter.appendNumber(actualTaskDownloadedSize, "latest_average_download_speed_");
                                SharedPreferences sp2 = this.context5.getSharedPreferences("speed_limit_config", Context.MODE_PRIVATE);
                                long latestSpeed = sp2 == null ? 0 : sp2.getLong(key, 0L);
                                if (latestSpeed > 0) {
                                    nowConsumeSize = latestSpeed;
                                } else {
                                    //没有速度记录，默认 1M
                                    latestSpeed = 1024 * 1024;

                                    double v = new Random().nextDouble() * 0.4 + 0.8;
                                    double newSpeed =  latestSpeed * v;
                                    nowConsumeSize = (long) newSpeed;
                                }

                            }

                            // Floor of 512,000 B/s: lower values are replaced by 500 KiB times the
                            // random factor, which gives 409,600 up to about 614,400.
                            if (nowConsumeSize < 500 * 1024) {

                                logger.info("actual < 250K, random a speed around 300K");

                                double v = new Random().nextDouble() * 0.4 + 0.8;
                                double newSpeed =  500 * 1024 * v;
                                nowConsumeSize = (long) newSpeed;
                            }

                            logger.info("getLatestAverageActualSpeed: "
                                    + UrlUtils.formatSize(1, nowConsumeSize) + "/s");

                        } else {
                            // Not yet complete: the last real speed saved by onProgressUpdate, or
                            // 0 if none was saved.
                            String key = DispatchAdapter.appendNumber(actualTaskDownloadedSize, "actual_download_speed_");
                            SharedPreferences sp2 = this.context5.getSharedPreferences("speed_limit_config", Context.MODE_PRIVATE);
                            nowConsumeSize = sp2 == null ? 0 : sp2.getLong(key, 0L);

                            logger.info("get last task download speed: "
                                    + UrlUtils.formatSize(1, nowConsumeSize) + "/s");
                        }

                        // Halving comes after the floor, so a floored 450,000 becomes 225,000.
                        if (this.speedLimitEnabled) {
                            nowConsumeSize = (long) (nowConsumeSize * 0.5F);
                        }

                        if (nowConsumeSize <= 0) {
                            nowConsumeSize = 0;
                        }

                        // An unchanged speed is jittered by the same factor so the display moves
                        // each tick; zero stays zero.
                        if (nowConsumeSize == data.speed) {
                            logger.info("DownloadSpeed not changed. Random value to let to dance");
                            nowConsumeSize = (long) (nowConsumeSize * (new Random().nextDouble() * 0.4 + 0.8));
                        }

                        logger.info(new StringBuilder("UpdateTask, id: ").append(actualTaskDownloadedSize).append(", actualDownloadedSize: ")
                                .append(UrlUtils.formatSize(1, actualDownloadSize))
                                .append(", downloadSizeInDB: ").append(UrlUtils.formatSize(1, downloadSizeInDb)).toString());

                        long newDownloadSize;
                        // Example: DB 4,000,000, actual 6,000,000, step 3,000,000 gives 7,000,000,
                        // capped to 6,000,000; speed is then 2,000,000, and with a total of
                        // 10,000,000 the percentage is 60.
                        if (downloadSizeInDb < actualDownloadSize) {
                            newDownloadSize = downloadSizeInDb + nowConsumeSize;
                            if (newDownloadSize > actualDownloadSize) {
                                newDownloadSize = actualDownloadSize;
                            }
                        } else {
                            App.logWithId("UpdateTask, No more downloaded size consumed, id: ", actualTaskDownloadedSize, logger);
                            // This 0 is raised back to the DB size just below, so the step and the
                            // speed both become 0.
                            newDownloadSize = 0L;
                        }

                        if (newDownloadSize < downloadSizeInDb) {
                            newDownloadSize = downloadSizeInDb;
                        }

                        logger.info("newDownloadSize:" + UrlUtils.formatSize(1, newDownloadSize));

                        long newSpeed = newDownloadSize - downloadSizeInDb;
                        if (newSpeed < 0) {
                            newSpeed = 0;
                        }

                        // Holds the total size; it caps the displayed size and is the percentage
                        // divisor.
                        long newDownloadedSize = data.totalSize;
                        if (newDownloadSize > newDownloadedSize) {
                            newDownloadSize = newDownloadedSize;
                        }

                        long newPercentage;
                        if (newDownloadedSize > 0) {
                            // Integer division truncates, so 5,999,999 of 10,000,000 gives 59; a
                            // total of 0 gives 0 instead of dividing by zero.
                            newPercentage = 100 * newDownloadSize / newDownloadedSize;
                        } else {
                            newPercentage = 0;
                        }

                        // Pushes only when something changed; an unchanged tick means pacing has
                        // caught up or stalled, which is when withheld events are replayed.
                        if (data.downloadedSize != newDownloadSize || data.speed != newSpeed || data.downloadPercentage != newPercentage) {
                            super.onProgressUpdate(actualTaskDownloadedSize, newDownloadedSize, newDownloadSize, newSpeed, newPercentage);
                            logger.info(new StringBuilder("UpdateTask, taskId: ").append(actualTaskDownloadedSize).append(", totalSize: ")
                                    .append(UrlUtils.formatSize(1, data.totalSize))
                                    .append(", downloadedSize: ").append(UrlUtils.formatSize(1, newDownloadSize))
                                    .append(", speed: ").append(UrlUtils.formatSize(1, newSpeed))
                                    .append("/s, percentage: ").append(newPercentage).append("%").toString());
                        } else {
                            logger.info(new StringBuilder("UpdateTask, not change!, taskId: ").append(actualTaskDownloadedSize).append(", totalSize: ")
                                    .append(UrlUtils.formatSize(1, data.totalSize))
                                    .append(", downloadedSize: ").append(UrlUtils.formatSize(1, newDownloadSize))
                                    .append(", speed: ").append(UrlUtils.formatSize(1, newSpeed))
                                    .append("/s, percentage: ").append(newPercentage).append("%").toString());

                            // Real download done but nothing displayed: jump to the full total at
                            // 100 percent and complete.
                            if (state == 13 && newDownloadSize == 0 && newPercentage == 0) {
                                logger.info("No newDownloadedSize and no newPercentage and actual state is complete. Force to complete");
                                newDownloadedSize = data.totalSize;
                                super.onProgressUpdate(actualTaskDownloadedSize, newDownloadedSize, newDownloadedSize, 0, 100);
                                super.onComplete(actualTaskDownloadedSize);
                            } else if (state == 3) {
                                super.onPreProcessing(actualTaskDownloadedSize);
                            } else if (state == 12) {
                                SpeedRecord record = (SpeedRecord) this.speedRecords.get(data.id);
                                if (record != null) {
                                    super.onPostProcessing(record.process, actualTaskDownloadedSize);
                                }
                            }
                        }

                        atLeastOneTaskActive = true;
                        continue;
                    }
                    logger.info("UpdateTask, Task not active and not resuming, pass, id: " + taskId);
                }
            }

            // No task kept pacing this tick, so the timer stops.
            if (!atLeastOneTaskActive) {
                this.stopUpdate();
            }

        }
    }

    /**
     * Runs the system ping with one packet and reports reachable when it exits with status 0,
     * blocking the calling timer thread until it finishes. Null, empty and hosts starting with "-"
     * are rejected so the host cannot be read as a ping option. Any exception, such as a missing
     * binary or an interrupt, gives false.
     */
    public static boolean pingHost(final String host) {
        try {
            boolean reachable;
            if (host == null || host.isEmpty() || host.startsWith("-")) {
                return false;
            }
            Process p = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", host});
            int returnVal;
            try {
                returnVal = p.waitFor();
            } finally {
                // The process is destroyed even if waitFor is interrupted.
                p.destroy();
            }
            if (returnVal == 0) {
                reachable = true;
            } else {
                reachable = false;
            }
            return reachable;
        } catch (Exception e) {
            logger.error("Network is not access.", e);
            return false;
        }
    }
}
