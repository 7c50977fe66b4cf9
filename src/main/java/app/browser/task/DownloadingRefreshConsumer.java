/*
 * Consumer that clears the downloading list presenter's selection when its signal arrives; the
 * value passed in carries no data.
 */
package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.DownloadingListPresenter;

import java.util.function.Consumer;

import app.lifecycle2.Logger2;

public final class DownloadingRefreshConsumer implements Consumer {

  public final DownloadingListPresenter presenter;

  public DownloadingRefreshConsumer(DownloadingListPresenter presenter) {
    this.presenter = presenter;
  }

  public final void accept(Object obj) {
    // The argument is cast to Void and then not read; only the fact of the call matters.
    Void ignored = (Void) obj;
    Logger2 logger2 = DownloadingListPresenter.LOG;
    presenter.deselectAll();
  }
}
