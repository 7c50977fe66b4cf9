/*
 * Pushes the download option settings to the downloading view. The Wi-Fi flag, charging flag and
 * byte limit are captured when the runner is built, while the accelerate state is read at run
 * time. Nothing happens when the presenter has no view.
 */
package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.DownloadingListPresenter;

import app.feature.accelerate.AccelerateManager;
import app.lifecycle2.Logger2;
import app.view.DownloadingView;

public final class DownloadingStateUpdater implements Runnable {

  public final DownloadingListPresenter presenter;
  public final boolean isWifi;
  public final boolean isCharging;
  public final long maxBytes;

  public DownloadingStateUpdater(DownloadingListPresenter presenter, boolean isWifi, boolean isCharging, long maxBytes) {
    this.presenter = presenter;
    this.isWifi = isWifi;
    this.isCharging = isCharging;
    this.maxBytes = maxBytes;
  }

  public void run() {
    Logger2 logger2 = DownloadingListPresenter.LOG;
    Object mvpView = this.presenter.view;
    // No view is attached, so there is nothing to update.
    if (mvpView == null) {
      return;
    }
    DownloadingView downloadingView = (DownloadingView) mvpView;
    // Read here rather than captured, so the view sees the state current when run() executes.
    boolean isRunning = AccelerateManager.getInstance().accelerateState.isActive();
    // The narrowing cast keeps only the low 32 bits, so a limit above 2147483647 bytes reaches
    // setOptions as a different, possibly negative number.
    int maxBytes = (int) this.maxBytes;
    boolean isWifi = this.isWifi;
    boolean isCharging = this.isCharging;
    downloadingView.setOptions(isWifi, isCharging, isRunning, maxBytes);
  }
}
