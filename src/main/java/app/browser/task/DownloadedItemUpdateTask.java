/*
 * Shows a new name for one download group, identified by downloadId, on the
 * DownloadedListPresenter's view.
 */
package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;

import app.lifecycle2.Logger2;
import app.view.DownloadGroupView;

public final class DownloadedItemUpdateTask implements Runnable
{
    public final long downloadId;
    public final String name;
    public final DownloadedListPresenter presenter;

    public DownloadedItemUpdateTask(DownloadedListPresenter presenter, long downloadId, String name)
    {
        this.presenter = presenter;
        this.downloadId = downloadId;
        this.name = name;
    }

    @Override
    public final void run()
    {
        Logger2 log = DownloadedListPresenter.logger;
        DownloadGroupView view = (DownloadGroupView) this.presenter.view;
        // The view is read when the task runs, not when it is built, so a view that has been
        // detached in between is skipped.
        if(view != null)
        {
            view.showGroupName(downloadId, name);
        }
    }
}
