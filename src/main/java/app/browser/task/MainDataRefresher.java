/*
 * Fetches the tab list from the presenter's TabController and hands it, with the current tab id,
 * to the main view. The constructor's flag selects which tab list to fetch and is also passed on
 * to the view. Nothing happens when no view is attached.
 */
package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.MainPresenter;

import java.util.ArrayList;

import app.prefs.BrowserPrefs;
import app.download2.TabController;
import app.view.MainView;

public final class MainDataRefresher implements Runnable {

  public final MainPresenter presenter;
  public final boolean isLandscape;

  public MainDataRefresher(MainPresenter presenter, boolean isLandscape) {
    this.presenter = presenter;
    this.isLandscape = isLandscape;
  }

  public void run() {
    MainPresenter presenter = this.presenter;
    TabController loader = presenter.loader;
    MainView mainView = presenter.view;
    if (mainView == null) {
      return;
    }
    boolean isLandscape = this.isLandscape;
    // The same flag chooses getTabs(true) or getTabs(false) and is then passed as the view's third
    // argument.
    ArrayList tabs = !isLandscape ? loader.getTabs(false) : loader.getTabs(true);
    mainView.handleMessage(tabs, BrowserPrefs.getCurrentTabId(loader.context), isLandscape, null);
  }
}
