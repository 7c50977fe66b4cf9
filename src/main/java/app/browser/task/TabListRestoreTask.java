/*
 * Runs on the main thread after MainTabOpenTask posts it. It hands the tab list, the new tab's id
 * and the incognito flag to the view through handleMessage, then opens that tab's page.
 */
package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.MainPresenter;
import app.lifecycle2.Logger2;
import downloadmodel.TabInfo;
import app.view.MainView;

import java.util.ArrayList;

/**
 * Shows a tab list in the main page and opens the page of a tab.
 */
public final class TabListRestoreTask implements Runnable {
    public final MainPresenter presenter;
    public final ArrayList tabs;
    public final TabInfo tab;
    public final boolean incognito;

    public TabListRestoreTask(MainPresenter p, ArrayList tabs, TabInfo tab, boolean incognito) {
        this.presenter = p;
        this.tabs = tabs;
        this.tab = tab;
        this.incognito = incognito;
    }

    @Override
    public void run() {
        ArrayList tabs = this.tabs;
        TabInfo tab = this.tab;
        boolean incognito = this.incognito;
        Logger2 log = MainPresenter.LOG;

        MainView view = presenter.view;
        // With no presenter view, both calls are skipped, so a result that arrives after the view
        // is gone is dropped.
        if (view == null) return;
        long tabId = tab.tabId;
        view.handleMessage(tabs, tabId, incognito, null);
        view.showTabPage(tab);
    }
}
