/*
 * Does no work of its own beyond wrapping its three fields into a DownloadedSortSaveTask and
 * posting it to the main thread, where the preference write and the view refresh happen.
 */
package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.view.DownloadGroupView;

/**
 * Posts the sort type saving task to the main thread.
 */
public final class DownloadedSortPostTask implements Runnable {

    public final DownloadedListPresenter presenter;
    public final DownloadGroupView view;
    public final int sortType;

    public DownloadedSortPostTask(DownloadedListPresenter presenter, DownloadGroupView v, int sortType) {
        this.presenter = presenter;
        this.view = v;
        this.sortType = sortType;
    }

    @Override
    public void run() {
        Logger2 mLogger2 = DownloadedListPresenter.logger;
        MainThreadHandler.post(new DownloadedSortSaveTask(presenter, view, sortType));
    }
}
