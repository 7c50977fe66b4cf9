/*
 * Marks tabId as current in the presenter's TabController on the calling thread. It then posts
 * TabListRefreshTask to the main thread with the incognito mode that is read after the selection.
 */
package app.browser.task;

import android.content.Context;

import com.sollevik.feature.browser.ui.presenter.MainPresenter;
import app.lifecycle2.MainThreadHandler;
import app.prefs.BrowserPrefs;
import app.download2.TabController;
import app.view.MainView;

/**
 * Selects a browser tab and refreshes main view state.
 */
public final class TabSelectTask implements Runnable {
    public final MainPresenter presenter;
    public final long tabId;
    public final MainView view;

    public TabSelectTask(MainPresenter p, long tabId, MainView v) {
        this.presenter = p;
        this.tabId = tabId;
        this.view = v;
    }

    @Override
    public final void run() {
        MainPresenter presenter = this.presenter;
        presenter.loader.setCurrentTab(this.tabId);

        MainView view = this.view;
        Context context = view.getContext();
        TabController instance = TabController.getInstance(context);
        // This is read after setCurrentTab, through the TabController singleton for the view's
        // context.
        boolean isIncognito = BrowserPrefs.isCurrentTabInIncognito(instance.context);


        MainThreadHandler.post(new TabListRefreshTask(presenter, view, isIncognito));
    }
}
