/*
 * Fetches one download record with taskDao.find on the calling thread and posts it to the main
 * thread inside a TaskDataRunnable of kind 2 for the presenter.
 */
package app.browser.task;

import callbacks.TaskDataRunnable;
import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;
import app.lifecycle2.MainThreadHandler;
import app.download.tasks.DownloadManager2;

public final class DownloadedTaskDetailTask implements Runnable {

    public final DownloadedListPresenter presenter;
    public final long taskId;

    public DownloadedTaskDetailTask(DownloadedListPresenter presenter, long taskId) {
        this.presenter = presenter;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        DownloadedListPresenter presenter = this.presenter;
        DownloadManager2 manager = presenter.downloadManager;
        // There is no null check here: a missing record is posted as null, and the receiving
        // runnable must cope with that.
        DownloadTaskData item = manager.taskDao.find(this.taskId);
        MainThreadHandler.post(new TaskDataRunnable(2, presenter, item));
    }
}
