/*
 * Creates a tab for url and tabId in the presenter's TabController, using the incognito mode of
 * the current tab. It then reads the tab list for that mode and posts the list and the new tab to
 * TabListRestoreTask on the main thread.
 */
package app.browser.task;

import android.content.Context;

import com.sollevik.feature.browser.ui.presenter.MainPresenter;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import downloadmodel.TabInfo;
import app.prefs.BrowserPrefs;
import app.download2.TabController;
import app.view.MainView;

import java.util.ArrayList;

/**
 * Opens a new tab in the main page.
 */
public final class MainTabOpenTask implements Runnable {
    public final MainPresenter presenter;
    public final MainView view;
    public final String url;
    public final long tabId;

    public MainTabOpenTask(MainPresenter presenter, MainView v, String url, long tabId) {
        this.presenter = presenter;
        this.view = v;
        this.url = url;
        this.tabId = tabId;
    }

    public final void run() {
        Logger2 log = MainPresenter.LOG;

        Context context = this.view.getContext();
        TabController instance = TabController.getInstance(context);
        // Incognito mode is read through the TabController singleton for the view's context, while
        // the tab itself is created through presenter.loader.
        boolean isIncognito = BrowserPrefs.isCurrentTabInIncognito(instance.context);


        MainPresenter mainPresenter = this.presenter;
        TabInfo tab = mainPresenter.loader.createTab(this.url, this.tabId, isIncognito, true, 1);


        TabController tabRepository = mainPresenter.loader;
        ArrayList copy = tabRepository.getTabs(isIncognito);


        MainThreadHandler.post(new TabListRestoreTask(mainPresenter, copy, tab, isIncognito));
    }
}
