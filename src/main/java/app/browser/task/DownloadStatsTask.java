/*
 * Gathers download counts and the total size, then hands them to FileManagerPresenter. It fills a
 * DownloadStatus from three queries on the DownloadManager2 for the context. It then posts a
 * TaskDispatcher of kind 20 with the presenter and the status to the main thread.
 */
package app.browser.task;

import android.content.Context;

import app.dispatch4.TaskDispatcher;
import app.download.tasks.DownloadManager2;
import app.files.DownloadStatus;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;

import com.sollevik.feature.browser.ui.presenter.FileManagerPresenter;

public final class DownloadStatsTask implements Runnable {
    public final Context context;
    public final FileManagerPresenter presenter;
    public final long time;

    public DownloadStatsTask(FileManagerPresenter fileManagerPresenter, Context context, long j) {
        this.presenter = fileManagerPresenter;
        this.context = context;
        this.time = j;
    }

    @Override
    public final void run() {
        Logger2 logger2 = FileManagerPresenter.LOG;
        FileManagerPresenter fileManagerPresenter = this.presenter;
        fileManagerPresenter.getClass();
        DownloadStatus downloadStatus = new DownloadStatus();
        Context context = this.context;
        // activeCount counts tasks whose state is any of 4, 2 or 1, and finishedCount counts those
        // whose state is 10.
        downloadStatus.activeCount = DownloadManager2.getInstance(context).taskDao.countByStates(new int[]{4, 2, 1});
        downloadStatus.finishedCount = DownloadManager2.getInstance(context).taskDao.countByStates(new int[]{10});
        // The size query uses the time value passed at construction.
        downloadStatus.totalSize = DownloadManager2.getInstance(context).queryTotalSize(this.time);
        MainThreadRunner.post(new TaskDispatcher(20, fileManagerPresenter, downloadStatus));
    }
}
