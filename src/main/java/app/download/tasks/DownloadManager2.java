package app.download.tasks;

import android.content.Context;

import app.download.DownloadTaskCursor;
import app.download.DownloadTaskDao;
import app.download2.DownloadController;
import app.download3.SingleFileDownloader;
import app.lifecycle2.Logger2;
import app.listener.SpeedLimitDownloadCallback;
import app.model.DownloadTask;

import com.downloader.db.model.DownloadTaskData;

import media.MediaFilter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The download manager: one per process. It keeps the download tasks in DownloadTaskDao (table
 * download_task), starts, pauses and removes them through DownloadController, and tells the rest of
 * the app about each change of a task with a DownloadTaskUpdateEvent on the default EventBus.
 * Work that touches the database runs on executor.
 * Task states, as DownloaderCallbackImpl writes them: 1 waiting to start, 2 in queue,
 * 3 pre-processing, 4 downloading, 6 pausing, 7 paused, 8 stopping, 9 stopped, 10 failed,
 * 12 post-processing, 13 complete.
 */
public final class DownloadManager2 {
    public static final Logger2 LOG = new Logger2("DownloadManager2");
    public static volatile DownloadManager2 instance;

    /** The states of a task that is waiting, starting or downloading. */
    public static final int[] DOWNLOADING_STATES = {1, 2, 3, 4, 6, 12};

    public final Context context;
    public final DownloadTaskDao taskDao;
    public final DownloadController controller;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** Takes the engine's callbacks: writes each change into taskDao and dispatches it. */
    public final SpeedLimitDownloadCallback taskListener;
    /** Set by AccelerateManager from the licence, remote config and the free trial. */
    public volatile boolean accelerateEnabled;

    /** The kind of change that a DownloadTaskUpdateEvent reports. */
    public enum TaskEvent {
        Create, InQueue, Start, PreProcessing, ProgressChange, onTotalSizeAvailable, onMimeTypeAvailable,
        PostProcessing, onPausing, onPaused, onStopping, onStopped, onComplete, onError
    }

    /** Posted on the default EventBus for every change of a task; value depends on updateType. */
    public static final class DownloadTaskUpdateEvent {
        public final long taskId;
        public final TaskEvent updateType;
        public final Object value;

        public DownloadTaskUpdateEvent(long taskId, TaskEvent updateType, Object value) {
            this.taskId = taskId;
            this.updateType = updateType;
            this.value = value;
        }
    }

    /** Posted once a download of the bundled guide page completes. */
    public static final class DownloadCompletedEvent {
    }

    /** Posted once the guide video is downloaded. */
    public static final class GuideVideoDownloadCompleteEvent {
    }

    /** Told on the main thread when a job handed to the manager is done. */
    public interface Callback {
        void onComplete();
    }

    public interface CompletionCallback extends Callback {
    }

    public interface Listener extends Callback {
    }

    public static DownloadManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public DownloadManager2(Context context) {
        this.context = context;
        this.taskDao = new DownloadTaskDao(context);
        this.controller = new DownloadController();
        this.taskListener = new SpeedLimitDownloadCallback(context, this, taskDao);
        controller.taskQueue.listener = taskListener;
        controller.taskManager.listener = taskListener;
    }

    /** Tells every subscriber about one change of a task. */
    public static void dispatch(long taskId, TaskEvent type, Object value) {
        EventBus.getDefault().post(new DownloadTaskUpdateEvent(taskId, type, value));
    }

    /** The engine's view of a stored task. */
    public static DownloadTask toTask(DownloadTaskData data) {
        DownloadTask task = new DownloadTask();
        task.id = data.id;
        task.url = data.url;
        task.filePath = data.localPath;
        task.localPath = data.localPath;
        task.headers = data.requestHeader;
        task.usesVideoDownloader = data.isM3u8;
        return task;
    }

    public final boolean isRunning(long taskId) {
        return controller.isDownloading(taskId);
    }

    /**
     * Whether a pause was asked for the task while it still runs (DownloadController flags it and
     * waits for the engine to stop): its late progress and error reports are then not recorded.
     */
    public final boolean shouldIgnoreCallback(long taskId) {
        SingleFileDownloader queue = controller.taskQueue;
        synchronized (queue.lock) {
            DownloadTask task = SingleFileDownloader.findTask(taskId, queue.runningTasks);
            return task != null && task.paused;
        }
    }

    /** Starts a stored task now, unless it is already running. */
    public final void resumeTask(long taskId) {
        resumeTask(taskId, false);
    }

    /**
     * Starts a stored task unless it is already running; with restart, a task that is running is
     * paused first and started again.
     */
    public final void resumeTask(long taskId, boolean restart) {
        DownloadTaskData data = taskDao.get(taskId);
        if (data == null) {
            LOG.info("Task data " + taskId + " is missing");
            return;
        }
        if (isRunning(taskId)) {
            if (!restart) {
                return;
            }
            controller.pauseTask(toTask(data));
        }
        LOG.debug("resumeTask, id: " + taskId);
        taskDao.updateState(2, taskId);
        dispatch(taskId, TaskEvent.InQueue, null);
        controller.taskManager.startTask(toTask(data));
    }

    /**
     * Downloads a stored task again (its file is gone): on executor the task is put back to
     * waiting with no error and started; then the callback is told on the main thread.
     */
    public final void requestTask(final long taskId, final Callback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                taskDao.updateErrorCode(0, taskId);
                resumeTask(taskId, true);
                if (callback != null) {
                    app.lifecycle2.MainThreadHandler.post(new com.adjust.sdk.a_2(callback, 1));
                }
            }
        });
    }

    /**
     * Paused: a waiting task is paused at once; a running one is flagged and reports onPausing (6),
     * and the engine's next report on it (progress, or its stop) asks for the pause again, which
     * marks it paused (7). Not paused:
     * the task is marked waiting to start (state 1); flush starts it.
     */
    public final void setPaused(long taskId, boolean paused) {
        DownloadTaskData data = taskDao.get(taskId);
        if (data == null) {
            return;
        }
        if (paused) {
            if ((controller.pauseTask(toTask(data)) && !isRunning(taskId)) || data.state == 6) {
                if (taskDao.updateState(7, taskId)) {
                    dispatch(taskId, TaskEvent.onPaused, null);
                }
            }
        } else if (!isRunning(taskId)) {
            taskDao.updateState(1, taskId);
        }
    }

    /** Starts every task that waits to start (state 1) and is not running yet. */
    public final void flush() {
        try (DownloadTaskCursor cursor = taskDao.queryByStates(new int[]{1})) {
            while (cursor.moveToNext()) {
                long taskId = cursor.getId();
                if (!isRunning(taskId)) {
                    resumeTask(taskId);
                }
            }
        }
    }

    public final void refreshQueue() {
        flush();
    }

    /** Stops the task if it runs and removes its row; the downloaded file stays. */
    public final void removeTask(long taskId) {
        DownloadTaskData data = taskDao.get(taskId);
        if (data == null) {
            return;
        }
        if (isRunning(taskId)) {
            controller.pauseTask(toTask(data));
        }
        taskDao.delete2(taskId);
        dispatch(taskId, TaskEvent.onStopped, null);
    }

    /** Removes the task and deletes its downloaded file. */
    public final void deleteTask(long taskId) {
        DownloadTaskData data = taskDao.get(taskId);
        removeTask(taskId);
        if (data != null && data.localPath != null) {
            new java.io.File(data.localPath).delete();
        }
    }

    /** Stores the new file name of the task (the file itself is renamed by the caller). */
    public final void renameTask(long taskId, String name) {
        taskDao.updateName(taskId, name);
    }

    /** Counts the tasks added after the one with this id (the last one that was looked at). */
    public final long countTasksAfter(long taskId) {
        return taskDao.countTasks("_id > ?", new String[]{String.valueOf(taskId)});
    }

    /** The player came to this task: it is marked opened and stays completed, so lists keep it. */
    public final void resetState(long taskId) {
        taskDao.updateOpened(taskId, true);
    }

    public final boolean isTaskFinished(long taskId) {
        DownloadTaskData data = taskDao.get(taskId);
        return data != null && data.state == 13;
    }

    /** How many tasks wait, start or download now. */
    public final int getDownloadingCount() {
        return taskDao.countByStates(DOWNLOADING_STATES);
    }

    /** The data of the tasks that getDownloadingCount counts, in insertion order. */
    public final ArrayList<DownloadTaskData> getTaskDataList() {
        ArrayList<DownloadTaskData> list = new ArrayList<>();
        DownloadTaskCursor cursor = taskDao.queryByStates(DOWNLOADING_STATES);
        try {
            while (cursor.moveToNext()) {
                list.add(cursor.toTaskData());
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public final boolean isAccelerateEnabled() {
        return accelerateEnabled;
    }

    /** The same flag, as the accelerate state reads it. */
    public final boolean isActive() {
        return accelerateEnabled;
    }

    public final void setAccelerateEnabled(boolean enabled) {
        this.accelerateEnabled = enabled;
    }

    /** The completed tasks of one media type, newest first; the caller closes the cursor. */
    public final DownloadTaskCursor queryAll(MediaFilter filter, boolean locked) {
        return queryCompleted(filter, locked ? 1 : 0, -1, 0L);
    }

    /** As queryAll, only the tasks that were never opened. */
    public final DownloadTaskCursor queryUnread(MediaFilter filter, boolean locked) {
        return queryCompleted(filter, locked ? 1 : 0, 0, 0L);
    }

    public final DownloadTaskCursor queryInAlbum(MediaFilter filter, long albumId) {
        return queryCompleted(filter, -1, -1, albumId);
    }

    public final DownloadTaskCursor queryUnreadInAlbum(MediaFilter filter, long albumId) {
        return queryCompleted(filter, -1, 0, albumId);
    }

    public final DownloadTaskCursor queryCompleted(MediaFilter filter, int locked, int opened, long albumId) {
        DownloadTaskDao.QueryParams params = new DownloadTaskDao.QueryParams();
        params.states = new int[]{13};
        params.mediaFilter = filter;
        params.locked = locked;
        params.opened = opened;
        params.albumId = albumId;
        return taskDao.query2(params);
    }
}
