/*
 * Counts download tasks by state and posts the results to the main thread together with the file
 * manager presenter. Each run fills a new TransferCounts from the shared DownloadManager2: it
 * makes two state queries on the task DAO and one count of tasks added after a given id. All three
 * queries finish before anything is posted.
 */
package app.browser.task;

import android.content.Context;

import app.download.tasks.DownloadManager2;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import com.ironsource.ei_2;
import com.sollevik.feature.browser.ui.presenter.FileManagerPresenter;
import downloadmodel.TransferCounts;

public final class FileManagerLoadTask implements Runnable {
    public final FileManagerPresenter presenter;
    public final Context context;
    /**
     * Used only as the id boundary passed to countTasksAfter.
     */
    public final long folderId;

    public FileManagerLoadTask(FileManagerPresenter presenter, Context context, long folderId) {
        this.presenter = presenter;
        this.context = context;
        this.folderId = folderId;
    }

    @Override
    public final void run() {
        Logger2 logger2 = FileManagerPresenter.LOG;
        // A new counts object is made on each run, so a later run cannot change a result that has
        // already been posted.
        TransferCounts transferCounts = new TransferCounts();
        Context context = this.context;
        DownloadManager2 downloadManager2 = DownloadManager2.getInstance(context);
        // first counts tasks in states 4, 2 or 1. third counts tasks in state 10. second counts
        // the tasks added after folderId, the last checked task id.
        int[] states = new int[3];
        states[0] = 4;
        states[1] = 2;
        states[2] = 1;
        transferCounts.first = downloadManager2.taskDao.countByStates(states);
        DownloadManager2 downloadManager22 = DownloadManager2.getInstance(context);
        // A separate query with only state 10 keeps these tasks out of the first total.
        transferCounts.third = downloadManager22.taskDao.countByStates(new int[]{10});
        DownloadManager2 downloadManager23 = DownloadManager2.getInstance(context);
        transferCounts.second = downloadManager23.countTasksAfter(this.folderId);
        // Code 1 and the presenter travel with the filled counts to the main thread.
        MainThreadHandler.post(new ei_2(1, this.presenter, transferCounts));
    }
}
