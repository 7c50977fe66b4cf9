/*
 * Schedules loading of a download task by id. It gets the DownloadManager2 instance for the
 * activity and runs DownloadTaskOpener on the shared TaskExecutor, which later posts the result to
 * the main thread.
 */
package app.callback2;

import com.sollevik.feature.browser.ui.activity.MainActivity;

import app.download.tasks.DownloadManager2;
import app.lifecycle2.TaskExecutor;

public final class TabLoadRunnable implements Runnable {
    public final MainActivity activity;
    public final long taskId;

    public TabLoadRunnable(MainActivity activity, long taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        final MainActivity owner = activity;
        DownloadManager2 taskManager = DownloadManager2.getInstance(owner);
        DownloadTaskOpener opener = new DownloadTaskOpener(owner, taskManager, taskId);
        TaskExecutor.EXECUTOR.execute(opener);
    }
}
