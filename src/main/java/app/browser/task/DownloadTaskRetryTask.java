/*
 * Renames a download task's file through DownloadMediaUtils. It passes the view's context and a
 * PhotoViewCallback bound to the presenter, which receives the outcome of the rename.
 */
package app.browser.task;

import android.content.Context;

import app.media.DownloadMediaUtils;
import app.view.DownloadView2;
import com.sollevik.feature.browser.ui.presenter.DownloadTaskPhotoViewPresenter;
import com.sollevik.feature.browser.ui.presenter.PhotoViewCallback;

public final class DownloadTaskRetryTask implements Runnable {
    public final DownloadTaskPhotoViewPresenter presenter;
    public final DownloadView2 view;
    public final long taskId;
    public final String fileName;

    public DownloadTaskRetryTask(DownloadTaskPhotoViewPresenter presenter, DownloadView2 view, long taskId, String fileName) {
        this.presenter = presenter;
        this.view = view;
        this.taskId = taskId;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        // The context is read from the view when the task runs, not when it is built, so the view
        // must still be held at that point.
        Context appContext = this.view.getContext();
        // A new callback is made on each run, each bound to the same presenter.
        PhotoViewCallback callback = new PhotoViewCallback(this.presenter);
        DownloadMediaUtils.renameDownloadedTask(appContext, this.taskId, this.fileName, callback);
    }
}
