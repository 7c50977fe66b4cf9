/*
 * Looks up a download task by id in the presenter's task DAO and turns its local file into a
 * shareable uri using the view's context. It then posts a ShareRunnable with the uri list and the
 * view to the main thread.
 */
package app.browser.task;

import app.lifecycle2.MainThreadHandler;
import app.util.SystemUtils;
import app.view.DownloadView2;
import com.adjust.sdk.ShareRunnable;
import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.presenter.DownloadTaskPhotoViewPresenter;

import java.io.File;
import java.util.ArrayList;

public final class ShareTaskFileTask implements Runnable {
    public final DownloadTaskPhotoViewPresenter presenter;
    public final long taskId;
    public final DownloadView2 view;

    public ShareTaskFileTask(DownloadTaskPhotoViewPresenter presenter, long taskId, DownloadView2 view) {
        this.presenter = presenter;
        this.taskId = taskId;
        this.view = view;
    }

    @Override
    public final void run() {
        ArrayList shareUris = new ArrayList<>();
        DownloadTaskData task = this.presenter.downloadManager.taskDao.get(this.taskId);
        DownloadView2 targetView = this.view;
        // When the task is missing, the list stays empty but is still posted, so the share step
        // runs either way.
        if (task != null) {
            File shareFile = new File(task.localPath);
            shareUris.add(SystemUtils.getFileUri(targetView.getContext(), shareFile));
        }
        // Code 1 goes with the list and the view.
        MainThreadHandler.post(new ShareRunnable(1, shareUris, targetView));
    }
}
