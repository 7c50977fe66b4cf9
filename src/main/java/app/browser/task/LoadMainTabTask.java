/*
 * Creates a tab for a URL, reads back the tab list, and posts UpdateMainTabTask to the main thread
 * so the view can redraw the list and show the new tab. Night mode is read from settings once,
 * through the view's context, and used both to create the tab and to fetch the list.
 */
package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.MainPresenter;

import app.download.view.NewsView;
import app.download2.TabController;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.settings.AppSettings;

import downloadmodel.TabInfo;

import java.util.ArrayList;

public final class LoadMainTabTask implements Runnable{
    public final MainPresenter presenter;
    public final NewsView view;
    public final String url;
    public final long tabId;

    public LoadMainTabTask(MainPresenter presenter, NewsView view, String url, long tabId) {
        this.presenter = presenter;
        this.view = view;
        this.url = url;
        this.tabId = tabId;
    }

    @Override
    public void run() {
        Logger2 log = MainPresenter.LOG;
        MainPresenter presenter = this.presenter;
        boolean isNightMode = AppSettings.isNightMode(TabController.getInstance(view.getContext()).context);
        // The tab is created first so the same TabInfo can be handed to the update task.
        TabInfo tab = presenter.initializer.createTab(url, tabId, isNightMode, true, 1);

        ArrayList items = presenter.initializer.getTabs(isNightMode);
        UpdateMainTabTask notifyTask = new UpdateMainTabTask(presenter, items, tab, isNightMode);
        MainThreadRunner.post(notifyTask);
    }
}
