package app.browser.task;

import java.util.ArrayList;

import com.sollevik.feature.browser.ui.presenter.MainPresenter;
import app.prefs.BrowserPrefs;
import app.download2.TabController;
import app.view.MainView;

/**
 * Publishes the current tab list to the main page UI.
 */
public final class TabListRefreshTask implements Runnable {
    public final MainPresenter presenter;
    public final MainView view;
    public final boolean incognito;

    public TabListRefreshTask(MainPresenter p, MainView v, boolean incognito) {
        this.presenter = p;
        this.view = v;
        this.incognito = incognito;
    }

    public final void run() {
        TabController loader = presenter.loader;
        MainView view = presenter.view;
        // The presenter's current view is checked and receives the list; with no
        // presenter view nothing is published.
        if (view == null) return;
        boolean isIncognito = incognito;
        ArrayList tabs = loader.getTabs(isIncognito);
        // The current tab id is read from preferences after any selection made before this was
        // posted.
        long tabId = BrowserPrefs.getCurrentTabId(loader.context);
        view.handleMessage(tabs, tabId, isIncognito, null);
    }
}
