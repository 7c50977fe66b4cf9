/*
 * Looks up a stored download task by id. If the task exists, posts a BackgroundTask with code 6,
 * the activity and the task data to the main thread.
 */
package app.callback2;

import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.activity.MainActivity;

import app.cache.BackgroundTask;
import app.download.tasks.DownloadManager2;
import app.lifecycle2.MainThreadHandler;

public final class DownloadTaskOpener implements Runnable {
    public final MainActivity activity;
    public final DownloadManager2 taskManager;

    public final long taskId;

    public DownloadTaskOpener(MainActivity activity, DownloadManager2 taskManager, long taskId) {
        this.activity = activity;
        this.taskManager = taskManager;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        // TabLoadRunnable submits this runnable to TaskExecutor, so this DAO read runs there
        // rather than on the caller's thread.
        DownloadTaskData taskData = taskManager.taskDao.get(taskId);
        // An unknown id returns quietly and posts nothing.
        if (taskData == null) return;
        MainThreadHandler.post(new BackgroundTask(
                6, activity, taskData));
    }
}
