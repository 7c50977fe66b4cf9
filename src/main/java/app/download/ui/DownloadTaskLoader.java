/*
 * Looks up one download task by id in the task store's DAO and, if it exists, posts a
 * DownloadActionRunnable of kind 1 with the owning fragment and the task data to the main thread.
 */
package app.download.ui;

import app.downloads.DownloadActionRunnable;
import app.lifecycle2.MainThreadHandler;
import app.download.tasks.DownloadManager2;
import com.downloader.db.model.DownloadTaskData;

public final class DownloadTaskLoader implements Runnable {

    public final DownloadedListFragment owner;
    public final DownloadManager2 taskStore;
    public final long taskId;

    public DownloadTaskLoader(DownloadedListFragment owner, DownloadManager2 taskStore, long taskId) {
        this.owner = owner;
        this.taskStore = taskStore;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        final DownloadedListFragment owner = this.owner;
        DownloadTaskData data = this.taskStore.taskDao.get(taskId);
        // An id with no stored task ends here, and nothing is posted.
        if (data == null) {
            return;
        }
        MainThreadHandler.post(
                new DownloadActionRunnable(1, owner, data));
    }
}
