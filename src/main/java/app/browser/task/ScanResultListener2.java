/*
 * First step of the Wi-Fi check for the downloading list. When Wi-Fi is off, it posts a p_2
 * runnable built with code 3 to the main thread. When Wi-Fi is on, it starts a WifiConnectedTask
 * whose result goes to ScanCompleteCallback.
 */
package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.DownloadingListPresenter;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.media2.NetworkUtils;

public final class ScanResultListener2 implements NetworkUtils.WifiEnabledCallback {

  public final DownloadingListPresenter presenter;

  public ScanResultListener2(DownloadingListPresenter presenter) {
    this.presenter = presenter;
  }

  public final void onResult(boolean enabled) {
    Logger2 logger2 = DownloadingListPresenter.LOG;
    DownloadingListPresenter downloadingListPresenter = presenter;
    // Wi-Fi is off, so the connection check is skipped.
    if (!enabled) {
      MainThreadHandler.post(new com.applovin.impl.adview.p_2(downloadingListPresenter, 3));
      return;
    }
    // Wi-Fi is on, so the second, connection check runs as an async task.
    new NetworkUtils.WifiConnectedTask(new ScanCompleteCallback(downloadingListPresenter)).execute(new Void[0]);
  }
}
