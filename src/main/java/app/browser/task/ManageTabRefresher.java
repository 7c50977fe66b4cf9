/*
 * Runs one of two UI actions chosen by kind. Kind 0 shows the manage-tab view both tab lists and
 * the current tab id. Any other kind opens a Toolbar's overflow menu. The constructor takes the
 * target first and the kind second.
 */
package app.browser.task;

import androidx.appcompat.widget.Toolbar;

import com.sollevik.feature.browser.ui.presenter.WebBrowserManageTabPresenter;

import java.util.ArrayList;

import app.prefs.BrowserPrefs;
import contract.ManageTabView;

public final class ManageTabRefresher implements Runnable {

  public final int kind;
  public final Object target;

  public ManageTabRefresher(Object obj, int i) {
    this.kind = i;
    this.target = obj;
  }

  public final void run() {
    switch (this.kind) {
      case 0:
        WebBrowserManageTabPresenter webBrowserManageTabPresenter = (WebBrowserManageTabPresenter) this.target;
        ManageTabView manageTabView = webBrowserManageTabPresenter.view;
        // The view may already be detached; then nothing is fetched.
        if (manageTabView != null) {
          // Both lists are fetched on each run, so the view always gets a fresh pair.
          ArrayList tabs = webBrowserManageTabPresenter.manager.getTabs(false);
          ArrayList incognitoTabs = webBrowserManageTabPresenter.manager.getTabs(true);
          manageTabView.showDownloads(
              BrowserPrefs.getCurrentTabId(webBrowserManageTabPresenter.manager.context), tabs, incognitoTabs);
          return;
        }
        return;
      default:
        ((Toolbar) this.target).showOverflowMenu();
        return;
    }
  }
}
