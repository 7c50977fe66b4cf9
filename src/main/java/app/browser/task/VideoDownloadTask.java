/*
 * Starts a download of a video file for the video player presenter. run calls
 * DownloadFileHelper.download with the view's Context, the task id and the path, and a
 * VideoPlayCallback bound to the presenter and the same path receives the outcome.
 */
package app.browser.task;

import app.download.view.ActivityDialogView;
import app.helper.DownloadFileHelper;

import com.sollevik.feature.browser.ui.presenter.DownloadTaskVideoPlayPresenter;

public final class VideoDownloadTask implements Runnable {
    public final DownloadTaskVideoPlayPresenter presenter;
    public final String path;
    public final long taskId;
    public final ActivityDialogView view;

    public VideoDownloadTask(DownloadTaskVideoPlayPresenter downloadTaskVideoPlayPresenter, ActivityDialogView activityDialogView, long j, String str) {
        this.presenter = downloadTaskVideoPlayPresenter;
        this.view = activityDialogView;
        this.taskId = j;
        this.path = str;
    }

    @Override
    public final void run() {
        DownloadTaskVideoPlayPresenter downloadTaskVideoPlayPresenter = this.presenter;
        downloadTaskVideoPlayPresenter.getClass();
        // view is read without a null check, so it must be set before run; the callback gets the
        // same path that is downloaded.
        DownloadFileHelper.download(this.view.getContext(), this.taskId, this.path, new DownloadTaskVideoPlayPresenter.VideoPlayCallback(downloadTaskVideoPlayPresenter, this.path));
    }
}
