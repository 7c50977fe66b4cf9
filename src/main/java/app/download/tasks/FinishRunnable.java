/*
 * Marks one task as paused through DownloadManager2.setPaused with true. If a callback was given,
 * it then posts PresenterRunnable with that callback and code 2 to the main thread, so the
 * callback runs only after the pause call returns.
 */
package app.download.tasks;

import app.lifecycle2.MainThreadHandler;

import runnable.PresenterRunnable;

public final class FinishRunnable implements Runnable {

    public final DownloadManager2 owner;
    public final long taskId;
    public final DownloadManager2.Callback callback;

    public FinishRunnable(DownloadManager2 owner, final long taskId, DownloadManager2.Callback callback) {
        super();
        this.owner = owner;
        this.taskId = taskId;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.owner.setPaused(this.taskId, true);
        if (this.callback != null) {
            MainThreadHandler.post(new PresenterRunnable(this.callback, 2));
        }
    }
}
