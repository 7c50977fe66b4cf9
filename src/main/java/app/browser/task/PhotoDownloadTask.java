/*
 * Starts a download of a photo file for the photo viewer presenter. run calls
 * DownloadFileHelper.download with the view's Context, the task id and the path, and a
 * PhotoViewCallback bound to the presenter receives the outcome.
 */
package app.browser.task;

import app.download.view.DownloadTaskView;
import app.helper.DownloadFileHelper;

import com.sollevik.feature.browser.ui.presenter.DownloadTaskPhotoViewPresenter;

public final class PhotoDownloadTask implements Runnable {
    public final DownloadTaskPhotoViewPresenter presenter;
    public final String path;
    public final long taskId;
    public final DownloadTaskView view;

    public PhotoDownloadTask(DownloadTaskPhotoViewPresenter downloadTaskPhotoViewPresenter, DownloadTaskView downloadTaskView, long j, String str) {
        this.presenter = downloadTaskPhotoViewPresenter;
        this.view = downloadTaskView;
        this.taskId = j;
        this.path = str;
    }

    @Override
    public final void run() {
        DownloadTaskPhotoViewPresenter downloadTaskPhotoViewPresenter = this.presenter;
        downloadTaskPhotoViewPresenter.getClass();
        // view is read without a null check, so it must be set before run is called.
        DownloadFileHelper.download(this.view.getContext(), this.taskId, this.path, new DownloadTaskPhotoViewPresenter.PhotoViewCallback(downloadTaskPhotoViewPresenter));
    }
}
