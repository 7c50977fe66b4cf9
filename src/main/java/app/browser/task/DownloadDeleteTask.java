/*
 * Deletes one download task by id through the DownloadManager2 instance for the view's context. It
 * then posts a DeferredActionTask for the same view, with 0, to the main thread, so the view step
 * always follows the deletion call.
 */
package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.download.tasks.DownloadManager2;
import app.view.DownloadGroupView;

public final class DownloadDeleteTask implements Runnable
{
    public final DownloadGroupView view;
    public final long downloadId;

    public DownloadDeleteTask(DownloadGroupView view, long downloadId)
    {
        this.view = view;
        this.downloadId = downloadId;
    }

    @Override
    public final void run()
    {
        Logger2 log = DownloadedListPresenter.logger;
        DownloadGroupView view = this.view;
        DownloadManager2.getInstance(view.getContext()).deleteTask(downloadId);
        MainThreadHandler.post(new DeferredActionTask(view, 0));
    }
}
