/*
 * Receives the Wi-Fi connected result and posts a DownloadingListRefreshTask carrying that result
 * to the main thread for the downloading list presenter.
 */
package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.DownloadingListPresenter;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.media2.NetworkUtils;

public final class ScanCompleteCallback implements NetworkUtils.WifiConnectedCallback {

  public final DownloadingListPresenter presenter;

  public ScanCompleteCallback(DownloadingListPresenter presenter) {
    this.presenter = presenter;
  }

  public final void onResult(boolean connected) {
    Logger2 logger2 = DownloadingListPresenter.LOG;
    // Posted, because the result can arrive off the main thread and the refresh touches the view.
    MainThreadHandler.post(new DownloadingListRefreshTask(this.presenter, connected));
  }
}
