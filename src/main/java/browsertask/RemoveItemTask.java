package browsertask;

import app.download.tasks.DownloadManager2;
import app.view.DownloadView2;

/**
 * kind 0: the photo viewer has shown the download task with this id (DownloadTaskPhotoViewPresenter
 * on a page change), so the task is marked as opened.
 */
public final class RemoveItemTask implements Runnable {
    public final int kind;
    public final Object target;
    public final long taskId;

    public RemoveItemTask(Object target, long taskId, int kind) {
        this.kind = kind;
        this.target = target;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                DownloadView2 view = (DownloadView2) target;
                DownloadManager2.getInstance(view.getContext()).taskDao.updateOpened(taskId, true);
            }
        }
    }
}
