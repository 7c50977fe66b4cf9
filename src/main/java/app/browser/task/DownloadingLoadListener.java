/*
 * First step of a two-stage network check for the downloading list. A true Wi-Fi result starts a
 * ConnectionCheckTask whose answer goes to DownloadingUpdateListener. A false result posts a
 * DispatchRunnable5 of kind 16 for the presenter to the main thread.
 */
package app.browser.task;

import app.browser.util.NetworkUtils;
import app.dispatch4.DispatchRunnable5;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;

import com.sollevik.feature.browser.ui.presenter.DownloadingListPresenter;

public final class DownloadingLoadListener implements NetworkUtils.WifiCallback {
    public final DownloadingListPresenter presenter;

    public DownloadingLoadListener(DownloadingListPresenter downloadingListPresenter) {
        this.presenter = downloadingListPresenter;
    }

    @Override
    public final void onResult(boolean z) {
        Logger2 logger2 = DownloadingListPresenter.LOG;
        DownloadingListPresenter downloadingListPresenter = this.presenter;
        downloadingListPresenter.getClass();
        if (z) {
            // The connection result arrives later through DownloadingUpdateListener, not in this
            // method.
            new NetworkUtils.ConnectionCheckTask(new DownloadingUpdateListener(downloadingListPresenter)).execute(new Void[0]);
        } else {
            MainThreadRunner.post(new DispatchRunnable5(downloadingListPresenter, 16));
        }
    }
}
