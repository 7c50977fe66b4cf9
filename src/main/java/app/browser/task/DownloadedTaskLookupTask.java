/*
 * Reads one download record through taskDao.get on the calling thread and hands it to
 * UpdateDownloadItemTask on the main thread.
 */
package app.browser.task;

import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;
import app.lifecycle2.MainThreadHandler;
import app.download.tasks.DownloadManager2;

public final class DownloadedTaskLookupTask implements Runnable {

    public final DownloadedListPresenter presenter;
    public final long taskId;

    public DownloadedTaskLookupTask(DownloadedListPresenter presenter, long taskId) {
        this.presenter = presenter;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        DownloadedListPresenter presenter = this.presenter;
        // The manager is taken from the presenter when the task runs, not when it is constructed.
        DownloadManager2 manager = presenter.downloadManager;
        // Whatever get returns, null included, is posted to UpdateDownloadItemTask on the main
        // thread.
        DownloadTaskData item = manager.taskDao.get(this.taskId);
        MainThreadHandler.post(new UpdateDownloadItemTask(presenter, item));
    }
}
