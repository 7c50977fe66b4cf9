/*
 * Second step of the network check started by DownloadingLoadListener. It forwards the connection
 * result to the main thread as a BooleanCallbackTask of kind 0, which sets the downloading list's
 * page flags with this result as the second flag.
 */
package app.browser.task;

import app.browser.util.NetworkUtils;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;

import com.sollevik.feature.browser.ui.presenter.DownloadingListPresenter;

public final class DownloadingUpdateListener implements NetworkUtils.ConnectionCallback {
    public final DownloadingListPresenter presenter;

    public DownloadingUpdateListener(DownloadingListPresenter downloadingListPresenter) {
        this.presenter = downloadingListPresenter;
    }

    @Override
    public final void onResult(boolean z) {
        Logger2 logger2 = DownloadingListPresenter.LOG;
        DownloadingListPresenter downloadingListPresenter = this.presenter;
        downloadingListPresenter.getClass();
        MainThreadRunner.post(new BooleanCallbackTask(0, downloadingListPresenter, z));
    }
}
