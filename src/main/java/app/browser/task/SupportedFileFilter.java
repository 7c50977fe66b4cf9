/*
 * Accepts a file name only when DownloadFileUtils.isInGroupOfFourExtensions returns true for it.
 */
package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.DocumentsBrowserPresenter;

import app.media2.DownloadFileUtils;

public final class SupportedFileFilter implements DocumentsBrowserPresenter.FilterPredicate {

  public final boolean accept(String str) {
    String file = str;
    return DownloadFileUtils.isInGroupOfFourExtensions(file);
  }
}
