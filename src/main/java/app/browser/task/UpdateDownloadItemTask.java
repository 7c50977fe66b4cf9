/*
 * Shows one download task in the presenter's DownloadGroupView, meant to run after being posted to
 * it.
 */
package app.browser.task;

import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;

import app.view.DownloadGroupView;

public final class UpdateDownloadItemTask implements Runnable {
    public final DownloadedListPresenter presenter;
    public final DownloadTaskData downloadTask;

    public UpdateDownloadItemTask(DownloadedListPresenter presenter, DownloadTaskData downloadTask) {
        this.presenter = presenter;
        this.downloadTask = downloadTask;
    }

    @Override
    public void run() {
        DownloadGroupView v = (DownloadGroupView) presenter.view;
        // Skips the update when the view is gone or has no context, so a task that arrives after
        // the view is cleared does nothing.
        if(v!=null && v.getContext()!=null){
            v.showGroupTask(downloadTask);
        }
    }
}
