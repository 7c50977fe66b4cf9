/*
 * Starts a download lookup for the main activity off the main thread: run gets DownloadManager2
 * from getInstance and queues a type-0 BackgroundTask on BackgroundExecutor, which posts the
 * record back if it exists.
 */
package app.ui.listener3;

import app.download.tasks.DownloadManager2;
import app.log2.BackgroundExecutor;

import com.sollevik.feature.browser.ui.activity.MainActivity;

public final class LoadDownloadRunnable implements Runnable {

    public final MainActivity activity;
    public final long taskId;

    public LoadDownloadRunnable(MainActivity mainActivity, long j) {
        this.activity = mainActivity;
        this.taskId = j;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        DownloadManager2 downloadManager = DownloadManager2.getInstance(mainActivity);
        BackgroundTask task = new BackgroundTask(mainActivity, downloadManager, this.taskId);
        BackgroundExecutor.EXECUTOR.execute(task);
    }
}
