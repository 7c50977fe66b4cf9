/*
 * Receives download engine callbacks for tasks identified by a long id and turns each into
 * task-record updates, TaskEvent dispatches and notification refreshes. Every callback except
 * onFilePathAvailable first looks the task up through the DownloadManager2's TaskDao and returns
 * after logging when it is missing. Writes then go through this object's own TaskDao, and the
 * result of updateStatus or of a raw download_task row update usually gates
 * DownloadManager2.dispatch. Raw row updates are mirrored into the TaskCache entry under the cache
 * lock. Notification refreshes run on the main thread through MainThreadHandler.post with small
 * Runnables.
 */
package app.download.task;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.downloader.db.model.DownloadTaskData;

import app.logging.DebugLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import browserconfig.UserAgent;
import cache.TaskCache;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.PreferencesHelper;
import dao.TaskDao;
import org.greenrobot.eventbus.EventBus;
import listener.DownloadListener2;
import app.download.tasks.DownloadManager2;
import app.media2.DownloadFileUtils;
import media.ImageSizeUtils;
import app.media2.VideoUtils;
import app.prefs.BrowserPrefs;
import request.DownloadTask;
import text.Strings;
import util.ControlsHandler;
import app.file2.UrlUtils;
import app.file2.FileUtils;
import app.util.MimeTypeUtils;
import app.util.SystemUtils;

public class DownloaderCallbackImpl implements DownloadListener2 {
    public static final Logger2 LOG = new Logger2("DownloaderCallbackImpl");
    /**
     * Application context, so holding it does not keep an activity alive; the posted Runnables
     * read it from here.
     */
    public final Context context;
    /**
     * Supplies the DAO used for task lookups, and pauses, re-enqueues and tracks pause requests;
     * events go out through the static DownloadManager2.dispatch.
     */
    public final DownloadManager2 eventDispatcher;
    /**
     * Status, progress, size and path writes go through this DAO, while most lookups use
     * eventDispatcher.taskDao.
     */
    public final TaskDao taskDao;

    public DownloaderCallbackImpl(Context context, DownloadManager2 downloadManager2, TaskDao taskDao) {
        this.context = context.getApplicationContext();
        this.taskDao = taskDao;
        this.eventDispatcher = downloadManager2;
    }

    @Override
    public final void onCancelled(long j2) {
        DebugLog.log("onCancelled, id:", j2, LOG);
        if (this.eventDispatcher.taskDao.get(j2) == null) {
            LOG.info("Task data " + j2 + " is missing");
            return;
        }
        this.taskDao.updateStatus(9, j2);
        DownloadManager2.dispatch(j2, DownloadManager2.TaskEvent.onStopped, null);
        MainThreadHandler.post(new CancelledTask(this, j2));
    }

    @Override
    public final void onCancelling(long j2) {
        DebugLog.log("onCancelling, id:", j2, LOG);
        if (this.eventDispatcher.taskDao.get(j2) == null) {
            LOG.info("Task data " + j2 + " is missing");
            return;
        }
        this.taskDao.updateStatus(8, j2);
        DownloadManager2.dispatch(j2, DownloadManager2.TaskEvent.onStopping, null);
        MainThreadHandler.post(new CancellingTask(this, j2));
    }

    @Override
    public void onComplete(long j2) {
        Logger2 logger2 = LOG;
        DebugLog.log("onComplete. Id:", j2, logger2);
        // The per-task fail-notification flag is cleared before the lookup, so it is removed even
        // when the task record is missing.
        BrowserPrefs.prefs.remove(this.context, "should_show_download_fail_notification" + j2);
        DownloadTaskData task = this.eventDispatcher.taskDao.get(j2);
        if (task == null) {
            logger2.info("Task data " + j2 + " is missing");
            return;
        }
        String str = task.e;
        // Actual bytes on disk at task.e; File.length gives 0 when the file does not exist.
        long length = new File(str).length();
        // Unless already at status 12, reporting processing progress 100 also switches the status
        // to 12.
        if (task.M != 12) {
            onPostProcessing(100, j2);
        }
        // A stored total or downloaded size that differs from the file length is corrected with
        // both set to the length; e.g. 0 of 5000 with a 4800-byte file becomes 4800 of 4800. With
        // status 12, onProgressUpdate also sets status 4 before the status 13 below.
        if (task.k != length || task.j != length) {
            onProgressUpdate(j2, length, length, 0L, 100L);
        }
        // Fetch the remote thumbnail into the thumbnail directory
        if (!TextUtils.isEmpty(task.g) && (task.g.startsWith("http://") || task.g.startsWith("https://") || task.g.startsWith("file:///android_asset"))) {
            File file = new File(DownloadFileUtils.getThumbnailDirectory(this.context), j2 + "_" + task.o);
            if (file.exists()) {
                file.delete();
            }
            String str2 = task.g;
            String str3 = task.d;
            logger2.info("saveThumbnailFile:" + str2);
            FileUtils.createFile(file);
            HashMap hashMap = new HashMap();
            // The page URL task.d is sent under both referer spellings, together with the app's
            // user agent.
            hashMap.put("referer", str3);
            hashMap.put("referrer", str3);
            hashMap.put("user-agent", UserAgent.getUserAgent());
            String downloadToCache = SystemUtils.downloadToCache(str2, hashMap);
            // A null cache path skips the copy; copy IOExceptions are only logged and completion
            // continues.
            if (downloadToCache != null) {
                try {
                    FileUtils.copyFile(new File(downloadToCache), file, true);
                    logger2.info("create thumbnail path " + file + ", tempDownloadFile: " + downloadToCache);
                } catch (IOException e2) {
                    logger2.error(null, e2);
                }
            }
        }
        int height;
        int width;
        // Width and height stay 0 unless the MIME type is an image and the path is non-empty.
        if (MimeTypeUtils.isImage(task.n) && !TextUtils.isEmpty(str)) {
            ImageSizeUtils.Size imageSize = ImageSizeUtils.getImageSize(str);
            width = imageSize.width;
            height = imageSize.height;
        } else {
            height = 0;
            width = 0;
        }
        // Duration is measured only when none is stored and task.b() holds; milliseconds become
        // whole seconds plus one, e.g. 61500 ms gives 62 and 60000 ms gives 61 before formatting.
        if (TextUtils.isEmpty(task.s) && task.b()) {
            long videoDuration = VideoUtils.getVideoDuration(str);
            if (videoDuration > 0) {
                String formatDuration = UrlUtils.formatDuration((videoDuration / 1000) + 1);
                TaskDao durationDao = this.taskDao;
                ContentValues durationValues = new ContentValues();
                durationValues.put("duration", formatDuration);
                // The cached copy is changed only when the row update changed a row, keeping cache
                // and table in step.
                if (durationDao.dbHelper.getWritableDatabase().update("download_task", durationValues, "_id=?", new String[]{String.valueOf(j2)}) > 0) {
                    TaskCache taskCache = durationDao.cache;
                    synchronized (taskCache) {
                        DownloadTaskData dataNotCopy = durationDao.cache.getDataNotCopy(j2);
                        if (dataNotCopy != null) {
                            dataNotCopy.s = formatDuration;
                        }
                    }
                }
            }
        }
        boolean completed;
        // Status 13, which other callbacks log as complete, is written first; end time is written
        // only after it, and width and height only if end time was written, so completed is true
        // only when all three updates changed a row.
        if (this.taskDao.updateStatus(13, j2)) {
            TaskDao endTimeDao = this.taskDao;
            long currentTimeMillis = System.currentTimeMillis();
            ContentValues endTimeValues = new ContentValues();
            endTimeValues.put("end_time", Long.valueOf(currentTimeMillis));
            boolean endTimeUpdated = endTimeDao.dbHelper.getWritableDatabase().update("download_task", endTimeValues, "_id=?", new String[]{String.valueOf(j2)}) > 0;
            if (endTimeUpdated) {
                TaskCache taskCache = endTimeDao.cache;
                synchronized (taskCache) {
                    DownloadTaskData dataNotCopy = endTimeDao.cache.getDataNotCopy(j2);
                    if (dataNotCopy != null) {
                        dataNotCopy.p = currentTimeMillis;
                    }
                }
            }
            if (endTimeUpdated) {
                TaskDao sizeDao = this.taskDao;
                ContentValues sizeValues = new ContentValues();
                sizeValues.put("width", Integer.valueOf(width));
                sizeValues.put("height", Integer.valueOf(height));
                boolean sizeUpdated = sizeDao.dbHelper.getWritableDatabase().update("download_task", sizeValues, "_id=?", new String[]{String.valueOf(j2)}) > 0;
                if (sizeUpdated) {
                    TaskCache taskCache = sizeDao.cache;
                    synchronized (taskCache) {
                        DownloadTaskData dataNotCopy = sizeDao.cache.getDataNotCopy(j2);
                        if (dataNotCopy != null) {
                            dataNotCopy.E = width;
                            dataNotCopy.F = height;
                        }
                    }
                }
                completed = sizeUpdated;
            } else {
                completed = false;
            }
        } else {
            completed = false;
        }
        Context context = this.context;
        // The id is appended to the persisted unread list once, whether or not the updates above
        // succeeded.
        ArrayList newUnreadTaskList = BrowserPrefs.getNewUnreadTaskList(context);
        if (!newUnreadTaskList.contains(Long.valueOf(j2))) {
            DebugLog.log("addUnreadTaskIntoNewUnreadTaskList, taskId:", j2, BrowserPrefs.logger);
            newUnreadTaskList.add(Long.valueOf(j2));
            BrowserPrefs.saveNewUnreadTaskList(context, newUnreadTaskList);
        }
        DebugLog.log("handleAlbum, taskId: ", j2, DownloadManager2.logger);
        // Only a fully recorded completion dispatches onComplete and asks ControlsHandler to open
        // the file at task.e.
        if (completed) {
            DownloadManager2.dispatch(j2, DownloadManager2.TaskEvent.onComplete, null);
            ControlsHandler.openFile(this.context, null, task.e);
        }
        PreferencesHelper preferencesHelper = BrowserPrefs.prefs;
        // When the task's referrer equals the saved navigation referrer URL (default the bundled
        // guide page), a DownloadCompletedEvent is posted to the EventBus.
        if (preferencesHelper.getString(this.context, "navigation_download_video_referrer_url", "file:///android_asset/guide/index.html").equals(task.d)) {
            EventBus.getDefault().post(new DownloadManager2.DownloadCompletedEvent());
        }
        // For tasks where task.b() holds, the not-checked counter goes up by one, the
        // complete-notification flag is reset to 0 and the notifier is posted to the main thread.
        if (task.b()) {
            Context context2 = this.context;
            preferencesHelper.putInt(context2, preferencesHelper.getInt(context2, 0, "download_complete_not_checked_count") + 1, "download_complete_not_checked_count");
            preferencesHelper.putLong(context2, "should_show_download_complete_notification", 0L);
            MainThreadHandler.post(new DownloadCompleteNotifier(this, task));
        }
    }

    @Override
    public final void onError(int i2, long j2) {
        StringBuilder sb = new StringBuilder("onError, id:");
        sb.append(j2);
        sb.append(", errorCode:");
        sb.append(i2);
        Logger2 logger2 = LOG;
        logger2.info(sb.toString());
        DownloadManager2 downloadManager2 = this.eventDispatcher;
        TaskDao dispatcherDao = downloadManager2.taskDao;
        DownloadTaskData task = dispatcherDao.getTask(j2);
        if (task == null) {
            logger2.info("Task data " + j2 + " is missing");
            return;
        }
        if (task.M == 13) {
            logger2.info("Already complete. Ignore");
            return;
        }
        String str = task.e;
        Context context = this.context;
        // Relocate the file into the app's external data directory
        if (i2 == 7 && str != null && !str.startsWith("/storage/emulated/0")) {
            String str2 = DownloadFileUtils.DEFAULT_DOWNLOAD_PATH;
            StringBuilder builder = new StringBuilder().append(DownloadFileUtils.getExternalDataDirectory(context));
            String separator = File.separator;
            String b2 = com.explorestack.protobuf.b_2.b(builder, separator, "file");
            File file = new File(b2);
            if (!file.exists()) {
                file.mkdir();
            }
            File file2 = new File(str);
            File parentFile = file2.getParentFile();
            if (parentFile != null) {
                String str3 = file.getAbsolutePath() + separator + parentFile.getName() + separator + file2.getName();
                dispatcherDao.updateFilePath(task.a, str3);
                downloadManager2.setUseCustomPath(task.a, true);
            }
        }
        // A task already at status 7 is paused again instead of being marked failed.
        if (task.M == 7) {
            DebugLog.log("onError. Task already paused, pause again.  taskId: ", j2, logger2);
            downloadManager2.pauseTask(j2);
        } else {
            // Without network the reported code is replaced by 5, which the log names
            // NetworkUnavailable.
            if (!SystemUtils.isNetworkAvailable(context)) {
                logger2.info("Network not available, change error code to NetworkUnavailable");
                i2 = 5;
            }
            // A pending pause request drops the error; otherwise the in-memory task gets the code,
            // status becomes 10, and onError is dispatched only if the error column was written.
            if (!downloadManager2.isPauseRequested(j2)) {
                task.i = i2;
                this.taskDao.updateStatus(10, j2);
                if (dispatcherDao.updateError(i2, j2)) {
                    DownloadManager2.dispatch(j2, DownloadManager2.TaskEvent.onError, Integer.valueOf(i2));
                }
            }
        }
    }

    @Override
    public final void onFilePathAvailable(long j2, String str) {
        this.taskDao.updateFilePath(j2, str);
    }

    @Override
    public final void onInQueue(long j2) {
        DebugLog.log("onInQueue, id: ", j2, LOG);
        DownloadManager2 downloadManager2 = this.eventDispatcher;
        DownloadTaskData task = downloadManager2.taskDao.get(j2);
        if (task == null) {
            LOG.info("Task data " + j2 + " is missing");
            return;
        }
        int i2 = task.M;
        if (i2 == 7 || i2 == 6) {
            DebugLog.log("onInQueue. Task already paused, pause again.  taskId: ", j2, LOG);
            downloadManager2.pauseTask(j2);
        } else if (task.I) {
            LOG.info("Task data is audio, don't change state");
        } else if (this.taskDao.updateStatus(2, j2)) {
            DownloadManager2.dispatch(j2, DownloadManager2.TaskEvent.InQueue, null);
        }
    }

    @Override
    public final void onMimeTypeAvailable(long j2, @Nullable String str) {
        Logger2 logger2 = LOG;
        logger2.info("onMimeTypeAvailable, id:" + j2 + ", mimeType:" + str);
        if (str == null) {
            logger2.info("MimeType is null");
            return;
        }
        if (str.equals("application/mp4")) {
            str = "video/mp4";
        }
        if (str.equalsIgnoreCase("binary/octet-stream")) {
            str = "video/mp4";
        }
        DownloadTaskData task = this.eventDispatcher.taskDao.get(j2);
        if (task == null) {
            logger2.info("Task data " + j2 + " is missing");
        } else if (!str.equals(task.n) && !task.I) {
            task.n = str;
            TaskDao taskDao = this.taskDao;
            TaskDao.logger.info("updateMimeType, id: " + j2 + ", mimeType:" + str);
            ContentValues contentValues = new ContentValues();
            contentValues.put("mime_type", str);
            boolean z = taskDao.dbHelper.getWritableDatabase().update("download_task", contentValues, "_id=?", new String[]{String.valueOf(j2)}) > 0;
            if (z) {
                TaskCache taskCache = taskDao.cache;
                synchronized (taskCache) {
                    DownloadTaskData dataNotCopy = taskDao.cache.getDataNotCopy(j2);
                    if (dataNotCopy != null) {
                        dataNotCopy.n = str;
                    }
                }
            }
            if (z) {
                DownloadManager2.dispatch(j2, DownloadManager2.TaskEvent.onMimeTypeAvailable, str);
            }
        }
    }

    @Override
    public final void onPaused(long j2) {
        DebugLog.log("onPaused, id:", j2, LOG);
        DownloadTaskData task = this.eventDispatcher.taskDao.get(j2);
        if (task == null) {
            LOG.info("Task data " + j2 + " is missing");
            return;
        }
        if (task.M == 13) {
            DebugLog.log("Already complete. Ignore onPaused callback. Id: ", j2, LOG);
            return;
        }
        if (this.taskDao.updateStatus(7, j2)) {
            DownloadManager2.dispatch(j2, DownloadManager2.TaskEvent.onPaused, null);
        }
        MainThreadHandler.post(new PausedTask(this, j2));
    }

    @Override
    public final void onPausing(long j2) {
        DebugLog.log("onPausing, id:", j2, LOG);
        DownloadTaskData task = this.eventDispatcher.taskDao.get(j2);
        if (task == null) {
            DebugLog.log("Cannot find task data of task id:", j2, LOG);
            return;
        }
        int i2 = task.M;
        if (i2 == 13) {
            LOG.info("Already complete. Ignore");
            return;
        }
        if (i2 == 6) {
            LOG.info("Already pausing. Ignore");
            return;
        }
        if (i2 == 7) {
            LOG.info("Already paused. Ignore");
            return;
        }
        if (this.taskDao.updateStatus(6, j2)) {
            DownloadManager2.dispatch(j2, DownloadManager2.TaskEvent.onPausing, null);
        }
        MainThreadHandler.post(new PausingTask(this, j2));
    }

    /**
     * Switches status to 12 if needed, caps progress at 100 (e.g. 130 becomes 100), stores it in
     * processing_progress and dispatches PostProcessing only when a row changed.
     */
    public void onPostProcessing(int i2, long j2) {
        LOG.info("onPostProcessing, id: " + j2 + ". processingProgress: " + i2);
        DownloadTaskData task = this.eventDispatcher.taskDao.get(j2);
        if (task == null) {
            LOG.info("Task data " + j2 + " is missing");
            return;
        }
        if (task.M != 12) {
            this.taskDao.updateStatus(12, j2);
        }
        if (i2 > 100) {
            i2 = 100;
        }
        TaskDao taskDao = this.taskDao;
        TaskDao.logger.info("updateProcessingProgress, id: " + j2 + ", processingProgress:" + i2);
        ContentValues contentValues = new ContentValues();
        contentValues.put("processing_progress", Integer.valueOf(i2));
        boolean z = taskDao.dbHelper.getWritableDatabase().update("download_task", contentValues, "_id=?", new String[]{String.valueOf(j2)}) > 0;
        if (z) {
            // Besides the cache mirror, a successful write sets the DAO's version to -1 and nulls
            // its array under its sync lock.
            taskDao.version = -1;
            synchronized (taskDao.sync) {
                taskDao.array = null;
            }
            synchronized (taskDao.cache) {
                DownloadTaskData dataNotCopy = taskDao.cache.getDataNotCopy(j2);
                if (dataNotCopy != null) {
                    dataNotCopy.J = i2;
                }
            }
        }
        if (z) {
            DownloadManager2.dispatch(j2, DownloadManager2.TaskEvent.PostProcessing, Integer.valueOf(i2));
        }
    }

    public void onPreProcessing(long j2) {
        // Same pattern as onInQueue: tasks at 7 or 6 are paused again, task.I keeps state,
        // otherwise status 3 and a PreProcessing event on success.
        DebugLog.log("onPreProcessing, id: ", j2, LOG);
        DownloadManager2 downloadManager2 = this.eventDispatcher;
        DownloadTaskData task = downloadManager2.taskDao.get(j2);
        if (task == null) {
            LOG.info("Task data " + j2 + " is missing");
            return;
        }
        int i2 = task.M;
        if (i2 == 7 || i2 == 6) {
            DebugLog.log("onPreProcessing. Task already paused, pause again.  taskId: ", j2, LOG);
            downloadManager2.pauseTask(j2);
        } else if (task.I) {
            LOG.info("Task data is audio, don't change state");
        } else if (this.taskDao.updateStatus(3, j2)) {
            DownloadManager2.dispatch(j2, DownloadManager2.TaskEvent.PreProcessing, null);
        }
    }

    @Override
    public void onProgressUpdate(long j2, long j3, long j4, long j5, long j6) {
        DownloadManager2 downloadManager2 = this.eventDispatcher;
        DownloadTaskData task = downloadManager2.taskDao.get(j2);
        Logger2 logger2 = LOG;
        if (task == null) {
            logger2.info("Task data " + j2 + " is missing");
            return;
        }
        int i3 = task.M;
        // Tasks at 7 or 6 are paused again, and a task at 10 is rebuilt as a DownloadTask and
        // enqueued on the scheduler; neither case records progress.
        if (i3 == 7 || i3 == 6) {
            DebugLog.log("onProgressUpdate. Task already paused, pause again.  taskId: ", j2, logger2);
            downloadManager2.pauseTask(j2);
        } else if (i3 == 10) {
            logger2.info("onProgressUpdate. Task is error, pause again.  taskId: " + j2);
            DownloadTask buildDownloadTask = DownloadManager2.buildDownloadTask(task);
            downloadManager2.scheduler.enqueue(buildDownloadTask);
        } else {
            TaskDao taskDao = this.taskDao;
            // Any other status is moved to 4 before progress is written.
            if (i3 != 4) {
                taskDao.updateStatus(4, task.a);
            }
            // A pending pause request suppresses the progress and size writes and the
            // ProgressChange event.
            if (!downloadManager2.isPauseRequested(j2)) {
                taskDao.updateProgress(j2, j4, j5 >= 0 ? j5 : 0, j6);
                taskDao.updateTotalSize(j2, j3);
                DownloadManager2.dispatch(j2, DownloadManager2.TaskEvent.ProgressChange, Long.valueOf(j6));
                app.logging.LogHelper.appendAndLog(Strings.format(j6, "onProgressUpdate, ", ", taskId: "), j2, logger2);
            }
        }
    }

    @Override
    public final void onStartDownload(long j2) {
        DebugLog.log("onStartDownload, id:", j2, LOG);
        DownloadManager2 downloadManager2 = this.eventDispatcher;
        DownloadTaskData task = downloadManager2.taskDao.get(j2);
        if (task == null) {
            LOG.info("Task data " + j2 + " is missing");
            return;
        }
        int i2 = task.M;
        if (i2 == 7 || i2 == 6) {
            DebugLog.log("onStartDownload. Task already paused, pause again.  taskId: ", j2, LOG);
            downloadManager2.pauseTask(j2);
        } else if (task.I) {
            LOG.info("Task data is audio, don't change state");
        } else if (this.taskDao.updateStatus(4, j2)) {
            DownloadManager2.dispatch(j2, DownloadManager2.TaskEvent.Start, null);
        }
    }

    @Override
    public final void onTempFileAvailable(long j2, String str) {
        if (this.eventDispatcher.taskDao.get(j2) == null) {
            LOG.info("Task data " + j2 + " is missing");
            return;
        }
        TaskDao taskDao = this.taskDao;
        ContentValues contentValues = new ContentValues();
        contentValues.put("temp_file_path", str);
        if (taskDao.dbHelper.getWritableDatabase().update("download_task", contentValues, "_id=?", new String[]{String.valueOf(j2)}) > 0) {
            synchronized (taskDao.cache) {
                DownloadTaskData dataNotCopy = taskDao.cache.getDataNotCopy(j2);
                if (dataNotCopy != null) {
                    dataNotCopy.t = str;
                }
            }
        }
    }

    @Override
    public final void onTotalSizeAvailable(long j2, long j3) {
        DownloadTaskData task;
        app.logging.LogHelper.appendAndLog(Strings.format(j2, "onTotalSizeAvailable, id:", ", totalSize:"), j3, LOG);
        DownloadManager2 downloadManager2 = this.eventDispatcher;
        task = downloadManager2.taskDao.get(j2);
        if (task == null) {
            LOG.info("Task data " + j2 + " is missing");
        } else if (task.k != j3) {
            if (this.taskDao.updateTotalSize(j2, j3)) {
                DownloadManager2.TaskEvent taskEvent = DownloadManager2.TaskEvent.onTotalSizeAvailable;
                Long valueOf = Long.valueOf(j3);
                DownloadManager2.dispatch(j2, taskEvent, valueOf);
            }
            // Downloaded size cannot exceed the new total size
            if (task.j > j3) {
                TaskDao taskDao = this.taskDao;
                ContentValues contentValues = new ContentValues();
                contentValues.put("downloaded_size", Long.valueOf(j3));
                boolean z = taskDao.dbHelper.getWritableDatabase().update("download_task", contentValues, "_id=?", new String[]{String.valueOf(j2)}) > 0;
                if (z) {
                    TaskCache taskCache = taskDao.cache;
                    synchronized (taskCache) {
                        DownloadTaskData dataNotCopy = taskDao.cache.getDataNotCopy(j2);
                        if (dataNotCopy != null) {
                            dataNotCopy.j = j3;
                        }
                    }
                }
                if (z) {
                    DownloadManager2.TaskEvent taskEvent2 = DownloadManager2.TaskEvent.ProgressChange;
                    DownloadManager2.dispatch(j2, taskEvent2, Long.valueOf(j3));
                }
            }
        }
    }
}
