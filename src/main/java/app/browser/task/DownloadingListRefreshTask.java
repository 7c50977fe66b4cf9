/*
 * Main-thread step that sets two flags on the downloading list view: the first is always true, and
 * the second is chosen by the caller.
 */
package app.browser.task;

import app.lifecycle2.Logger2;
import app.view.DownloadingView;
import com.sollevik.feature.browser.ui.presenter.DownloadingListPresenter;

public final class DownloadingListRefreshTask implements Runnable {
    public final DownloadingListPresenter presenter;
    /**
     * Passed unchanged as the second argument of setFlagsPair.
     */
    public final boolean showEmpty;

    public DownloadingListRefreshTask(DownloadingListPresenter presenter, boolean showEmpty) {
        this.presenter = presenter;
        this.showEmpty = showEmpty;
    }

    @Override
    public final void run() {
        Logger2 logger2 = DownloadingListPresenter.LOG;
        ((DownloadingView) presenter.view).setFlagsPair(true, showEmpty);
    }
}
