/*
 * Accepts a document file name only when DownloadFileUtils.isInGroupOfNineExtensions returns true
 * for it.
 */
package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.DocumentsBrowserPresenter;

import app.media2.DownloadFileUtils;

public final class DocumentNameFilter
    implements DocumentsBrowserPresenter.FilterPredicate {

  public final boolean accept(String str) {
    String file = str;
    return DownloadFileUtils.isInGroupOfNineExtensions(file);
  }
}
