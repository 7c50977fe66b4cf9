/*
 * Receives a downloader's per-task lifecycle callbacks and mirrors each one into the download_task
 * table and its in-memory cache, then dispatches the matching DownloadManager2.TaskEvent. Nearly
 * every handler first looks the task up through taskManager.taskDao and returns when no data
 * exists, while writes go through the database field. Most dispatches happen only when the write
 * reported a change, so listeners see each transition once. Tasks in state 6 or 7 that receive
 * start, queue, pre-processing or progress callbacks are paused again. onComplete finalises a task
 * and posts follow-up work to the main thread.
 */
package app.download4;

import app.compat.AppConfig;

import app.callback.CallbackDispatcher;
import text.StringBuilderUtils;

import app.callback2.DispatchAdapter;

import app.download.DownloadTaskDao;

import app.model.DownloadTask;

import app.download.tasks.DownloadManager2;

import app.listener.DownloadListener2;

import app.task.TaskRunnable;

import app.dispatch2.TaskRunnable2;

import app.dispatch4.TaskRunnable5;

import ads2.LogUtil;

import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.log2.PrefsHelper;

import app.file2.AppUtils;
import app.file2.FileUtils;
import app.file2.MediaScanner;
import app.file2.MimeTypes;
import app.file2.UrlUtils;

import app.browser.util.DownloadPathUtils;
import app.browser.util.ImageUtils;
import app.browser.util.VideoUtils;

import app.common.UserAgent;

import app.settings.AppSettings;
import app.prefs.BrowserPrefs;

import org.greenrobot.eventbus.EventBus;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.downloader.db.model.DownloadTaskData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class DownloaderCallbackImpl implements DownloadListener2 {

    public static final Logger2 LOG = new Logger2("DownloaderCallbackImpl");
    public final DownloadManager2 taskManager;
    public final Context context;
    /**
     * DAO that every handler writes through. Lookups go through taskManager.taskDao instead, so
     * both must reflect the same rows for the state checks to be meaningful.
     */
    public final DownloadTaskDao database;

    public DownloaderCallbackImpl(Context context, DownloadManager2 taskManager, DownloadTaskDao database) {
        // Keeps the application context rather than the caller's, so this long-lived listener does
        // not hold on to an Activity.
        this.context = context.getApplicationContext();
        this.database = database;
        this.taskManager = taskManager;
    }

    /**
     * Moves the task to state 8 and dispatches onStopping even when updateState reports no change,
     * unlike most handlers here.
     */
    @Override
    public final void onCancelling(long taskId) {
        String message = DispatchAdapter.appendNumber(taskId, "onCancelling, id:");
        Logger2 LOG = DownloaderCallbackImpl.LOG;
        LOG.debug(message);
        DownloadManager2 taskManager = this.taskManager;
        DownloadTaskDao database = taskManager.taskDao;
        // Missing task data means the task was removed; every handler that looks the task up stops
        // here without writing anything.
        DownloadTaskData data = database.get(taskId);
        if (data == null) {
            LOG.debug("Task data " + taskId + " is missing");
            return;
        }
        this.database.updateState(8, taskId);
        DownloadManager2.dispatch(taskId, DownloadManager2.TaskEvent.onStopping, null);
        // Posted after the state write so the main-thread work sees state 8; the same runnable and
        // code follow onPaused.
        MainThreadRunner.post(new TaskRunnable(this, taskId, 1));
    }

    /**
     * Stores the downloader's temporary file path for the task, but only when the task still
     * exists in taskManager's DAO.
     */
    @Override
    public final void onTempFileAvailable(long taskId, String tempDownloadFile) {
        DownloadManager2 taskManager = this.taskManager;
        DownloadTaskDao database = taskManager.taskDao;
        DownloadTaskData data = database.get(taskId);
        if (data == null) {
            LOG.debug("Task data " + taskId + " is missing");
            return;
        }
        DownloadTaskDao database2 = this.database;
        ContentValues contentValues = new ContentValues();
        contentValues.put("temp_file_path", tempDownloadFile);
        // The single selection argument fills the "_id=?" placeholder, so exactly the row for
        // taskId is targeted.
        String[] array = new String[1];
        array[0] = String.valueOf(taskId);
        // The cache is touched only when at least one row matched, so the cached copy does not get
        // a value the table lacks. The column temp_file_path maps to the cached field tempFilePath.
        boolean b = database2.dbHelper.getWritableDatabase().update("download_task", contentValues, "_id=?", array) > 0 ? true : false;
        if (b) {
            synchronized (database2.cache) {
                DownloadTaskData data2 = database2.cache.get(taskId);
                if (data2 != null) {
                    data2.tempFilePath = tempDownloadFile;
                }
            }
        }
    }

    /**
     * Stores the value passed as mimeType in the audio_path column. No lookup is made first, so an
     * unknown id only results in zero updated rows and an untouched cache.
     */
    @Override
    public final void onAudioPathAvailable(long taskId, String mimeType) {
        DownloadTaskDao database = this.database;
        ContentValues contentValues = new ContentValues();
        contentValues.put("audio_path", mimeType);
        String[] array = new String[1];
        array[0] = String.valueOf(taskId);
        // The audio_path column maps to the cached field audioPath.
        boolean updated = database.dbHelper.getWritableDatabase().update("download_task", contentValues, "_id=?", array) > 0 ? true : false;
        if (updated) {
            synchronized (database.cache) {
                DownloadTaskData data = database.cache.get(taskId);
                if (data != null) {
                    data.audioPath = mimeType;
                }
            }
        }
    }

    /**
     * Path updates go straight to updateLocalPath, with no missing-task check and no event
     * dispatch.
     */
    @Override
    public final void onFilePathAvailable(long taskId, String localPath) {
        this.database.updateLocalPath(taskId, localPath);
    }

    @Override
    public final void onAudioPartMarked(long taskId) {
        DownloadTaskDao database = this.database;
        ContentValues contentValues = new ContentValues();
        // Marks the row is_audio, which maps to isAudio in the cache. The start, queue and
        // pre-processing handlers then leave such a task's state alone.
        contentValues.put("is_audio", Boolean.TRUE);
        String[] array = new String[1];
        array[0] = String.valueOf(taskId);
        boolean updated = database.dbHelper.getWritableDatabase().update("download_task", contentValues, "_id=?", array) > 0 ? true : false;
        if (updated) {
            synchronized (database.cache) {
                DownloadTaskData data = database.cache.get(taskId);
                if (data != null) {
                    data.isAudio = true;
                }
            }
        }
    }

    /**
     * Stores the value passed as contentType in the video_path column, following the same
     * update-then-patch-cache sequence as the audio path.
     */
    @Override
    public final void onVideoPathAvailable(long taskId, String contentType) {
        DownloadTaskDao database = this.database;
        ContentValues contentValues = new ContentValues();
        // The video_path column maps to the cached field videoPath.
        contentValues.put("video_path", contentType);
        String[] array = new String[1];
        array[0] = String.valueOf(taskId);
        boolean updated = database.dbHelper.getWritableDatabase().update("download_task", contentValues, "_id=?", array) > 0 ? true : false;
        if (updated) {
            synchronized (database.cache) {
                DownloadTaskData data = database.cache.get(taskId);
                if (data != null) {
                    data.videoPath = contentType;
                }
            }
        }
    }

    /**
     * Records a finished pause as state 7, except for tasks already in state 13, which stay
     * complete.
     */
    @Override
    public final void onPaused(long taskId) {
        String message = DispatchAdapter.appendNumber(taskId, "onPaused, id:");
        Logger2 LOG = DownloaderCallbackImpl.LOG;
        LOG.debug(message);
        DownloadManager2 taskManager = this.taskManager;
        DownloadTaskDao database = taskManager.taskDao;
        DownloadTaskData data = database.get(taskId);
        if (data == null) {
            LOG.debug("Task data " + taskId + " is missing");
            return;
        }
        int version = data.state;
        if (version == 13) {
            AppConfig.logWithId("Already complete. Ignore onPaused callback. Id: ", taskId, LOG);
            return;
        }
        DownloadTaskDao database2 = this.database;
        // onPaused is dispatched only when updateState reports a change, so a repeated pause
        // callback produces no second event.
        boolean pause = database2.updateState(7, taskId);
        if (pause) {
            DownloadManager2.dispatch(taskId, DownloadManager2.TaskEvent.onPaused, null);
        }
        // The TaskRunnable is posted whether or not the state changed.
        MainThreadRunner.post(new TaskRunnable(this, taskId, 1));
    }

    /**
     * Marks the task as pre-processing (state 3), unless a pause is pending or the task is an
     * audio part.
     */
    @Override
    public void onPreProcessing(long taskId) {
        String message = DispatchAdapter.appendNumber(taskId, "onPreProcessing, id: ");
        Logger2 LOG = DownloaderCallbackImpl.LOG;
        LOG.debug(message);
        DownloadManager2 taskManager = this.taskManager;
        DownloadTaskDao database = taskManager.taskDao;
        DownloadTaskData data = database.get(taskId);
        if (data == null) {
            LOG.debug("Task data " + taskId + " is missing");
            return;
        }
        int status = data.state;
        // States 7 and 6 are the paused and pausing states seen in onPausing; the downloader is
        // told to pause again instead of advancing the task.
        if (status == 7 || (status == 6)) {
            AppConfig.logWithId("onPreProcessing. Task already paused, pause again.  taskId: ", taskId, LOG);
            taskManager.setPaused(taskId, true);
        } else if (data.isAudio) {
            LOG.debug("Task data is audio, don't change state");
        } else {
            boolean updateState = this.database.updateState(3, taskId);
            if (updateState) {
                DownloadManager2.dispatch(taskId, DownloadManager2.TaskEvent.PreProcessing, null);
            }
        }
    }

    /**
     * Records a failure as state 10 with its error code. Error code 7 on a file outside
     * /storage/emulated/0 instead relocates the file and resumes the task. Complete tasks ignore
     * the error.
     */
    @Override
    public final void onError(int errorCode, long taskId) {
        String message = "onError, id:" + taskId + ", errorCode:" + errorCode;
        Logger2 LOG = DownloaderCallbackImpl.LOG;
        LOG.debug(message);
        DownloadManager2 taskManager = this.taskManager;
        DownloadTaskDao database = taskManager.taskDao;
        DownloadTaskData data = database.get(taskId);
        if (data == null) {
            LOG.debug("Task data " + taskId + " is missing");
            return;
        }
        if (data.state == 13) {
            LOG.debug("Already complete. Ignore");
            return;
        }
        String name = data.localPath;
        Context context = this.context;
        // Only when all three conditions hold does the task get a new path; a null localPath
        // always falls through to normal error handling.
        if (errorCode == 7 && (name != null) && (!name.startsWith("/storage/emulated/0"))) {
            // Move the file into the app's own storage directory and restart the task
            StringBuilder builder = new StringBuilder().append(DownloadPathUtils.getAppFilesDir(context));
            String separator = File.separator;
            // Builds the target directory from the app files dir, the path separator and "file";
            // mkdir creates only that last directory level.
            String dirPath = StringBuilderUtils.appendAndBuild(builder, separator, "file");
            File file = new File(dirPath);
            if (!file.exists()) {
                file.mkdir();
            }
            File fileOldPath = new File(name);
            File parentOldPath = fileOldPath.getParentFile();
            if (parentOldPath != null) {
                // Keeps the old parent folder name and file name under the new directory, e.g.
                // /mnt/sd/Movies/a.mp4 becomes <files dir>/file/Movies/a.mp4.
                String fileNewPath = file.getAbsolutePath() + separator + parentOldPath.getName() + separator + fileOldPath.getName();
                database.updateLocalPath(data.id, fileNewPath);
                // Returns right after resuming, so no error state or onError event is recorded for
                // this case. A path with no parent skips relocation.
                taskManager.resumeTask(data.id, true);
                return;
            }
        }
        // A task paused while failing is paused again rather than marked as failed.
        if (data.state == 7) {
            AppConfig.logWithId("onError. Task already paused, pause again.  taskId: ", taskId, LOG);
            taskManager.setPaused(taskId, true);
        } else {
            // Without network the error code is rewritten to 5 before it is stored, so the stored
            // reason reflects connectivity.
            if (!AppUtils.isNetworkAvailable(context)) {
                LOG.debug("Network not available, change error code to NetworkUnavailable");
                errorCode = 5;
            }
            // Checked after the network rewrite but before any write, so an ignored task keeps its
            // previous state and code.
            if (taskManager.shouldIgnoreCallback(taskId)) {
                return;
            }
            // Sets the code on the looked-up object as well as in the table, then writes state 10
            // before the code.
            data.errorCode = errorCode;
            this.database.updateState(10, taskId);
            // The onError event carries the boxed error code and fires only when the error code
            // write succeeds.
            if (database.updateErrorCode(errorCode, taskId)) {
                DownloadManager2.dispatch(taskId, DownloadManager2.TaskEvent.onError, Integer.valueOf(errorCode));
            }
        }
    }

    /**
     * Records a pause in progress as state 6, ignoring tasks that are complete, already pausing or
     * already paused.
     */
    @Override
    public final void onPausing(long taskId) {
        Logger2 LOG = DownloaderCallbackImpl.LOG;
        String message2 = DispatchAdapter.appendNumber(taskId, "onPausing, id:");
        LOG.debug(message2);

        DownloadManager2 taskManager = this.taskManager;
        DownloadTaskDao database = taskManager.taskDao;
        DownloadTaskData data = database.get(taskId);
        if (data == null) {
            AppConfig.logWithId("Cannot find task data of task id:", taskId, LOG);
            return;
        }
        int status = data.state;
        if (status == 13) {
            LOG.debug("Already complete. Ignore");
            return;
        }
        if (status == 6) {
            LOG.debug("Already pausing. Ignore");
            return;
        }
        if (status == 7) {
            LOG.debug("Already paused. Ignore");
            return;
        }
        DownloadTaskDao download = this.database;
        // Listeners get onPausing only on an actual state change; the TaskRunnable2 with code 4 is
        // posted either way.
        boolean changed2 = download.updateState(6, taskId);
        if (changed2) {
            DownloadManager2.dispatch(taskId, DownloadManager2.TaskEvent.onPausing, null);
        }
        MainThreadRunner.post(new TaskRunnable2(this, taskId, 4));
    }

    /**
     * Records post-processing progress: moves the task to state 12 if needed, clamps progress,
     * stores it and dispatches PostProcessing.
     */
    @Override
    public void onPostProcessing(int progress, long taskId) {
        LOG.debug("onPostProcessing, id: " + taskId + ". processingProgress: " + progress);
        DownloadTaskDao database = this.taskManager.taskDao;
        DownloadTaskData data = database.get(taskId);
        if (data == null) {
            LOG.debug("Task data " + taskId + " is missing");
            return;
        }
        // The state write is skipped when the task is already in state 12, so repeated progress
        // calls only touch processing_progress.
        if (data.state != 12) {
            this.database.updateState(12, taskId);
        }
        // Progress above 100 is capped, e.g. 130 is stored and dispatched as 100. Values below 0
        // pass through unchanged.
        if (progress > 100) {
            progress = 100;
        }
        DownloadTaskDao database2 = this.database;
        DownloadTaskDao.LOG.debug("updateProcessingProgress, id: " + taskId + ", processingProgress:" + progress);
        ContentValues contentValues = new ContentValues();
        // Boxed after clamping, so the same clamped value is stored and sent with the event.
        Integer valueOf = progress;
        contentValues.put("processing_progress", valueOf);
        String[] array = new String[1];
        array[0] = String.valueOf(taskId);
        boolean updated = database2.dbHelper.getWritableDatabase().update("download_task", contentValues, "_id=?", array) > 0 ? true : false;
        if (updated) {
            // Resetting cacheVersion and clearing cachedIds under cacheLock makes the DAO rebuild
            // its cached id list, on top of patching the single cached row.
            database2.cacheVersion = -1;
            Object obj = database2.cacheLock;
            synchronized (obj) {
                database2.cachedIds = null;
            }
            synchronized (database2.cache) {
                DownloadTaskData cachedData = database2.cache.get(taskId);
                if (cachedData != null) {
                    cachedData.processingProgress = progress;
                }
            }
        }
        if (updated) {
            DownloadManager2.dispatch(taskId, DownloadManager2.TaskEvent.PostProcessing, valueOf);
        }
    }

    /**
     * Marks the task as downloading (state 4), with the same pause and audio exceptions as
     * onPreProcessing and onInQueue.
     */
    @Override
    public final void onStartDownload(long taskId) {
        String message = DispatchAdapter.appendNumber(taskId, "onStartDownload, id:");
        Logger2 LOG = DownloaderCallbackImpl.LOG;
        LOG.debug(message);
        DownloadManager2 taskManager = this.taskManager;
        DownloadTaskDao database = taskManager.taskDao;
        DownloadTaskData data = database.get(taskId);
        if (data == null) {
            LOG.debug("Task data " + taskId + " is missing");
            return;
        }
        int version = data.state;
        if (version == 7 || (version == 6)) {
            AppConfig.logWithId("onStartDownload. Task already paused, pause again.  taskId: ", taskId, LOG);
            taskManager.setPaused(taskId, true);
        } else if (data.isAudio) {
            LOG.debug("Task data is audio, don't change state");
        } else {
            boolean updateState = this.database.updateState(4, taskId);
            if (updateState) {
                DownloadManager2.dispatch(taskId, DownloadManager2.TaskEvent.Start, null);
            }
        }
    }

    /**
     * Stores a newly reported total size and keeps the downloaded size from exceeding it.
     */
    @Override
    public final void onTotalSizeAvailable(long taskId, long totalSizeBytes) {
        Logger2 LOG = DownloaderCallbackImpl.LOG;
        LogUtil.appendAndLog(CallbackDispatcher.buildLongString(taskId, "onTotalSizeAvailable, id:", ", totalSize:"), totalSizeBytes, LOG);
        DownloadManager2 taskManager = this.taskManager;
        DownloadTaskDao database = taskManager.taskDao;
        DownloadTaskData data = database.get(taskId);
        if (data == null) {
            LOG.debug("Task data " + taskId + " is missing");
            return;
        }
        // An unchanged total causes no write and no event, and the downloaded-size check below is
        // skipped too.
        if (data.totalSize == totalSizeBytes) {
            return;
        }
        DownloadTaskDao database2 = this.database;
        boolean updated = database2.updateTotalSize(taskId, totalSizeBytes);
        if (updated) {
            DownloadManager2.dispatch(taskId, DownloadManager2.TaskEvent.onTotalSizeAvailable, totalSizeBytes);
        }
        long l = totalSizeBytes;
        long b = data.downloadedSize;
        // Clamps downloaded_size down to the new total, e.g. downloaded 1200 with total 1000
        // stores 1000 and dispatches ProgressChange with 1000.
        if ((b > l ? 1 : 0) != 0) {
            DownloadTaskDao database3 = this.database;
            ContentValues contentValues = new ContentValues();
            contentValues.put("downloaded_size", l);
            String[] array = new String[1];
            array[0] = String.valueOf(taskId);
            boolean i = database3.dbHelper.getWritableDatabase().update("download_task", contentValues, "_id=?", array) > 0;
            if (i) {
                synchronized (database3.cache) {
                    DownloadTaskData cachedData = database3.cache.get(taskId);
                    if (cachedData != null) {
                        cachedData.downloadedSize = l;
                    }
                }
            }
            boolean changed = i;
            if (changed) {
                DownloadManager2.dispatch(taskId, DownloadManager2.TaskEvent.ProgressChange, Long.valueOf(l));
            }
        }
    }

    /**
     * Stores download progress and the total size, then dispatches ProgressChange carrying eTag.
     * Paused, pausing and failed tasks are paused again instead.
     */
    @Override
    public void onProgressUpdate(long taskId, long totalBytes, long downloadedBytes, long hashCode, long eTag) {
        DownloadManager2 taskManager = this.taskManager;
        DownloadTaskDao database = taskManager.taskDao;
        DownloadTaskData data = database.get(taskId);
        Logger2 LOG = DownloaderCallbackImpl.LOG;
        if (data == null) {
            LOG.debug("Task data " + taskId + " is missing");
            return;
        }
        int version = data.state;
        if (version == 7) {
            AppConfig.logWithId("onProgressUpdate. Task already paused, pause again.  taskId: ", taskId, LOG);
            taskManager.setPaused(taskId, true);
        } else if (version == 6) {
            AppConfig.logWithId("onProgressUpdate. Task already paused, pause again.  taskId: ", taskId, LOG);
            taskManager.setPaused(taskId, true);
        } else {
            // A task in state 10 gets pauseTask through the controller with a DownloadTask built
            // from its data, and no progress is stored.
            if ((version == 10)) {
                LOG.debug("onProgressUpdate. Task is error, pause again.  taskId: " + taskId);
                DownloadTask task = DownloadManager2.toTask(data);
                taskManager.controller.pauseTask(task);
                return;
            }
            // Any other state is moved to 4 before progress is stored, whatever updateState
            // returns.
            int i = 4;
            if (version != i) {
                this.database.updateState(i, data.id);
            }

            // Checked after the state write, so an ignored callback can still change the state but
            // never the stored progress.
            if (taskManager.shouldIgnoreCallback(taskId)) {
                return;
            }
            // Negative hashCode values are stored as 0, e.g. -1 becomes 0; downloadedBytes and
            // eTag are stored as given.
            long boundedValue = hashCode < 0L ? 0L : hashCode;
            this.database.updateProgress(taskId, downloadedBytes, boundedValue, eTag);
            this.database.updateTotalSize(taskId, totalBytes);
            // Unlike most handlers, this event is dispatched without checking whether the writes
            // changed a row.
            DownloadManager2.dispatch(taskId, DownloadManager2.TaskEvent.ProgressChange, eTag);
            LogUtil.appendAndLog(CallbackDispatcher.buildLongString(eTag, "onProgressUpdate, ", ", taskId: "), taskId, LOG);
        }
    }

    /**
     * Stores a reported MIME type and dispatches onMimeTypeAvailable, after rewriting two generic
     * types to video/mp4.
     */
    @Override
    public final void onMimeTypeAvailable(long taskId, @Nullable String mimeType) {
        LOG.debug("onMimeTypeAvailable, id:" + taskId + ", mimeType:" + mimeType);
        if (mimeType == null) {
            LOG.debug("MimeType is null");
            return;
        }
        // "application/mp4" matches case-sensitively and "binary/octet-stream" case-insensitively,
        // e.g. "Binary/Octet-Stream" becomes video/mp4.
        if ((mimeType.equals("application/mp4")) || (mimeType.equalsIgnoreCase("binary/octet-stream"))) {
            mimeType = "video/mp4";
        }
        DownloadManager2 taskManager = this.taskManager;
        DownloadTaskDao database = taskManager.taskDao;
        DownloadTaskData data = database.get(taskId);
        if (data == null) {
            LOG.debug("Task data " + taskId + " is missing");
            return;
        }
        String lastModifiedFile = data.mimeType;
        // The same type reported again causes no write and no dispatch. Tasks flagged isAudio
        // keep their type.
        if (mimeType.equals(lastModifiedFile)) {
            return;
        }
        boolean isAudio = data.isAudio;
        if (isAudio) {
            return;
        }
        // The looked-up object gets the new type before the table write, so it changes even if no
        // row is updated.
        data.mimeType = mimeType;
        DownloadTaskDao database2 = this.database;
        DownloadTaskDao.LOG.debug("updateMimeType, id: " + taskId + ", mimeType:" + mimeType);
        ContentValues contentValues = new ContentValues();
        contentValues.put("mime_type", mimeType);
        String[] array = new String[1];
        array[0] = String.valueOf(taskId);
        boolean updated = database2.dbHelper.getWritableDatabase().update("download_task", contentValues, "_id=?", array) > 0;
        if (updated) {
            synchronized (database2.cache) {
                DownloadTaskData cachedData = database2.cache.get(taskId);
                if (cachedData != null) {
                    cachedData.mimeType = mimeType;
                }
            }
        }
        if (updated) {
            DownloadManager2.dispatch(taskId, DownloadManager2.TaskEvent.onMimeTypeAvailable, mimeType);
        }
    }

    /**
     * Marks the task as queued (state 2), unless a pause is pending or the task is an audio part.
     */
    @Override
    public final void onInQueue(long taskId) {
        String message = DispatchAdapter.appendNumber(taskId, "onInQueue, id: ");
        Logger2 LOG = DownloaderCallbackImpl.LOG;
        LOG.debug(message);
        DownloadManager2 taskManager = this.taskManager;
        DownloadTaskDao database = taskManager.taskDao;
        DownloadTaskData data = database.get(taskId);
        if (data == null) {
            LOG.debug("Task data " + taskId + " is missing");
            return;
        }
        int version = data.state;
        if (version == 7 || (version == 6)) {
            AppConfig.logWithId("onInQueue. Task already paused, pause again.  taskId: ", taskId, LOG);
            taskManager.setPaused(taskId, true);
        } else if (data.isAudio) {
            LOG.debug("Task data is audio, don't change state");
        } else {
            DownloadTaskDao database2 = this.database;
            boolean inQueue = database2.updateState(2, taskId);
            if (inQueue) {
                DownloadManager2.dispatch(taskId, DownloadManager2.TaskEvent.InQueue, null);
            }
        }
    }

    /**
     * 下载完成后创建 thumbnail 缩略图<br>
     * 创建完缩略图之后把taskdata update到数据库
     *
     * @param taskId 要下载任务的task id
     */
    @Override
    public void onComplete(long taskId) {
        // Clearing the fail-notification key, built from its prefix and taskId, happens before the
        // lookup, so it runs even for a missing task.
        Logger2 LOG = DownloaderCallbackImpl.LOG;
        AppConfig.logWithId("onComplete. Id:", taskId, LOG);
        Context app = this.context;
        String failKey = DispatchAdapter.appendNumber(taskId, "should_show_download_fail_notification");
        AppSettings.PREFS.remove(app, failKey);
        DownloadTaskDao database = this.taskManager.taskDao;
        DownloadTaskData data = database.get(taskId);
        if (data == null) {
            LOG.debug("Task data " + taskId + " is missing");
            return;
        }

        String fileName = data.localPath;

        // File.length returns 0 for a file that does not exist, so a missing file reconciles the
        // sizes to 0 below.
        long downloadedFileSize = new File(fileName).length();
        // Runs post-processing at 100 first when the task has not reached state 12.
        if (data.state != 12) {
            onPostProcessing(100, taskId);
        }
        // Reconciles stored sizes with the file on disk, e.g. totalSize 0 and a 5000-byte file
        // calls onProgressUpdate(taskId, 5000, 5000, 0, 100).
        if (data.totalSize != downloadedFileSize || data.downloadedSize != downloadedFileSize) {
            onProgressUpdate(taskId, downloadedFileSize, downloadedFileSize, 0L, 100L);
        }
        boolean isMultiParts = false;
        if (!TextUtils.isEmpty(data.thumbnailUrl) && (data.thumbnailUrl.startsWith("http://") || data.thumbnailUrl.startsWith("https://") || data.thumbnailUrl.startsWith("file:///android_asset"))) {
            DownloaderCallbackImpl downloaderCallbackImpl = this;
            // The thumbnail is named from taskId and chunkSize, e.g. task 42 with chunkSize 3
            // gives "42_3" in the thumbnail directory.
            File thumbnailPath = new File(DownloadPathUtils.getThumbnailDir(downloaderCallbackImpl.context), taskId + "_" + data.chunkSize);
            boolean exists = thumbnailPath.exists();
            // Deleting an old file first lets the move below place the fresh download under the
            // same name.
            if (exists) {
                thumbnailPath.delete();
            }
            String eTagPart = data.thumbnailUrl;
            String referer = data.webUrl;

            LOG.debug("saveThumbnailFile:" + eTagPart);
            FileUtils.ensureParentDirectory(thumbnailPath);
            HashMap<String, String> headerMap = new HashMap<>();
            // The page URL is sent under both header spellings, along with the app's user agent,
            // when fetching the thumbnail.
            headerMap.put("referer", referer);
            headerMap.put("referrer", referer);
            String str3 = UserAgent.getUserAgent();
            headerMap.put("user-agent", str3);
            String eTag = AppUtils.downloadToCache(eTagPart, headerMap);
            File downloadTempFile = eTag != null ? new File(eTag) : null;
            // A null result from downloadToCache means the fetch failed, and the task completes
            // without a new thumbnail.
            if (eTag != null) {
                try {
                    FileUtils.moveFile(downloadTempFile, thumbnailPath, true);
                    LOG.debug("create thumbnail path " + thumbnailPath + ", tempDownloadFile: " + downloadTempFile);
                } catch (IOException ioe) {
                    // A failed move is logged and swallowed, so thumbnail problems never stop
                    // completion.
                    LOG.error(null, ioe);

                }
            }
        }
        int width = 0;
        int height = 0;
        // Width and height stay 0 unless the type is an image and a local path exists; those zeros
        // are still written below.
        if (MimeTypes.isImage(data.mimeType) && (!TextUtils.isEmpty(fileName))) {
            ImageUtils.ImageSize size = ImageUtils.getImageSize(fileName);
            width = size.width;
            height = size.height;
        }
        boolean isChunked = false;
        // The duration is computed only while duration is empty and isResumable holds. The
        // cache keeps the duration text in that same duration field.
        if (TextUtils.isEmpty(data.duration)) {
            if ((data.isResumable())) {
                long videoDuration = VideoUtils.getVideoDuration(fileName);
                boolean durationAvailable = videoDuration > 0L;
                if (durationAvailable) {
                    // Converts milliseconds to whole seconds plus one, e.g. 65400 ms gives 65 + 1
                    // = 66 and 60000 ms gives 61.
                    long durationSeconds = videoDuration / 1000L + 1L;
                    String durationText = UrlUtils.formatDuration(durationSeconds);
                    DownloadTaskDao database2 = this.database;
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("duration", durationText);
                    String[] array = new String[1];
                    array[0] = String.valueOf(taskId);
                    boolean updated = database2.dbHelper.getWritableDatabase().update("download_task", contentValues, "_id=?", array) > 0 ? true : false;
                    if (updated) {
                        synchronized (database2.cache) {
                            DownloadTaskData cachedData = database2.cache.get(taskId);
                            if (cachedData != null) {
                                cachedData.duration = durationText;
                            }
                        }
                    }
                }

            }
        }
        // The end time and dimensions are written only if the move to state 13 succeeds, and the
        // dimensions only if the end-time write matched a row.
        boolean complete = this.database.updateState(13, taskId);
        if (complete) {
            DownloadTaskDao database3 = this.database;

            // Captured once so the table and the cached copy get the same end time.
            long now = System.currentTimeMillis();
            ContentValues contentValues = new ContentValues();
            contentValues.put("end_time", now);
            String[] array = new String[1];
            array[0] = String.valueOf(taskId);
            boolean updated = database3.dbHelper.getWritableDatabase().update("download_task", contentValues, "_id=?", array) > 0 ? true : false;
            if (updated) {
                synchronized (database3.cache) {
                    DownloadTaskData cachedData = database3.cache.get(taskId);
                    if (cachedData != null) {
                        cachedData.endTime = now;
                    }
                }
            }
            if (updated) {
                DownloadTaskDao database2 = this.database;
                ContentValues widthValues = new ContentValues();
                widthValues.put("width", width);
                widthValues.put("height", height);
                String[] widthArgs = new String[1];
                widthArgs[0] = String.valueOf(taskId);
                // isMultiParts, and through it isChunked, becomes true only when the width/height
                // write matches the row, which gates the completion event.
                if (database2.dbHelper.getWritableDatabase().update("download_task", widthValues, "_id=?", widthArgs) > 0) {
                    isMultiParts = true;
                }
                if (isMultiParts) {
                    synchronized (database2.cache) {
                        DownloadTaskData cached = database2.cache.get(taskId);
                        if (cached != null) {
                            cached.width = width;
                            cached.height = height;
                        }
                    }
                }
                if (isMultiParts) {
                    isChunked = true;
                }
            }
        }
        Context appContext2 = this.context;
        // Adds the task to the saved unread list only if absent, so a repeated completion does not
        // duplicate it.
        ArrayList<Long> unreadTaskIdList = BrowserPrefs.getNewUnreadTaskList(appContext2);
        boolean contains = unreadTaskIdList.contains(taskId);
        if (!contains) {
            String s = DispatchAdapter.appendNumber(taskId, "addUnreadTaskIntoNewUnreadTaskList, taskId:");
            BrowserPrefs.logger.debug(s);
            unreadTaskIdList.add(taskId);
            BrowserPrefs.saveNewUnreadTaskList(appContext2, unreadTaskIdList);
        }
        String s2 = "handleAlbum, taskId: " + taskId;
        DownloadManager2.LOG.debug(s2);
        // The onComplete event and media scan happen only when the state, end-time and dimension
        // writes all succeeded.
        if (isChunked) {
            DownloadManager2.dispatch(taskId, DownloadManager2.TaskEvent.onComplete, null);
            MediaScanner.scan(this.context, null, data.localPath);
        }
        Context applicationContext = this.context;
        PrefsHelper settings = AppSettings.PREFS;
        String s3 = "file:///android_asset/guide/index.html";
        String key = "navigation_download_video_referrer_url";
        // The stored guide page address falls back to the bundled guide when no value is saved.
        String videoReferrerUrl = settings.getString(applicationContext, key, s3);
        String referrerUrl = data.webUrl;
        // The referrer is compared with the stored guide page address, which defaults to the
        // bundled guide. A match posts GuideVideoDownloadCompleteEvent.
        boolean isReferrer = videoReferrerUrl.equals(referrerUrl);

        if (isReferrer) {
            EventBus.getDefault().post(new DownloadManager2.GuideVideoDownloadCompleteEvent());
        }
        // The notification counters and the TaskRunnable5 follow-up are posted only when
        // isResumable holds, the same condition used for the duration.
        boolean isVideoUrl = data.isResumable();

        if (isVideoUrl) {
            Context downloadCompleteContext = this.context;

            int defValue = 0;
            PrefsHelper downloadCompleteSetting = settings;
            // Counts completed downloads not yet checked, starting from 0 when the key is absent.
            int count = downloadCompleteSetting.getInt(downloadCompleteContext, defValue, "download_complete_not_checked_count");
            downloadCompleteSetting.putInt(downloadCompleteContext, count + 1, "download_complete_not_checked_count");

            // Writes 0 to the complete-notification key before the runnable is posted.
            downloadCompleteSetting.putLong(downloadCompleteContext, "should_show_download_complete_notification", 0L);
            // Code 28 and the task data go to the main thread once all database writes above have
            // finished.
            MainThreadRunner.post(new TaskRunnable5(28, this, data));
        }
    }

    /**
     * Final step of a cancel: state 9, onStopped and removal of the task's notification.
     */
    @Override
    public final void onCancelled(long taskId) {
        String message = DispatchAdapter.appendNumber(taskId, "onCancelled, id:");
        Logger2 LOG = DownloaderCallbackImpl.LOG;
        LOG.debug(message);
        DownloadManager2 taskManager = this.taskManager;
        DownloadTaskDao database = taskManager.taskDao;
        DownloadTaskData data = database.get(taskId);
        if (data == null) {
            LOG.debug("Task data " + taskId + " is missing");
            return;
        }
        // Like onCancelling, the event is dispatched even when updateState reports no change.
        this.database.updateState(9, taskId);
        DownloadManager2.dispatch(taskId, DownloadManager2.TaskEvent.onStopped, null);
        // CancelledTaskRunnable cancels the notification with id taskId plus 2000 on the main
        // thread.
        MainThreadRunner.post(new CancelledTaskRunnable(this, taskId));
    }

}
