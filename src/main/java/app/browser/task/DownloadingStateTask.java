/*
 * Pushes page options to the downloading list view: both stored flags, the accelerate-enabled
 * state read when run is called, and time narrowed to an int.
 */
package app.browser.task;

import app.accelerate.AccelerateManager;
import app.download.view.PageListView;
import app.lifecycle2.Logger2;

import com.sollevik.feature.browser.ui.presenter.DownloadingListPresenter;

public final class DownloadingStateTask implements Runnable {
    public final DownloadingListPresenter presenter;
    public final long time;
    public final boolean flagFirst;
    public final boolean flagSecond;

    public DownloadingStateTask(DownloadingListPresenter downloadingListPresenter, boolean first, boolean second, long j) {
        this.presenter = downloadingListPresenter;
        this.flagFirst = first;
        this.flagSecond = second;
        this.time = j;
    }

    @Override
    public final void run() {
        Logger2 logger2 = DownloadingListPresenter.LOG;
        PageListView pageListView = (PageListView) this.presenter.view;
        // If the presenter has no view, nothing is set.
        if (pageListView != null) {
            // The cast to int keeps only the low 32 bits, so a larger value wraps; for example
            // 4294967297L becomes 1.
            pageListView.setPageOptions(this.flagFirst, this.flagSecond, AccelerateManager.getInstance().accelerateState.isAccelerateEnabled(), (int) this.time);
        }
    }
}
