/*
 * Asks the shared DownloadManager2 for the given context to reset the state of one task, found by
 * its id.
 */
package app.browser.task;

import android.content.Context;

import app.download.tasks.DownloadManager2;

public final class ResetStateTask implements Runnable {
    public final Context context;
    public final long taskId;

    public ResetStateTask(Context context, long taskId) {
        this.context = context;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        long taskId = this.taskId;
        DownloadManager2.getInstance(this.context).resetState(taskId);
    }
}
