/*
 * Main-thread step posted by LoadMainTabTask. It refreshes the NewsView tab list using the new
 * tab's id, then shows that tab.
 */
package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.MainPresenter;

import app.download.view.NewsView;
import app.lifecycle2.Logger2;

import downloadmodel.TabInfo;

import java.util.ArrayList;
import java.util.List;

public final class UpdateMainTabTask implements Runnable{
    public final MainPresenter presenter;
    public final List results;
    public final TabInfo tab;
    public final boolean flag;

    public UpdateMainTabTask(MainPresenter presenter, ArrayList results, TabInfo tab, boolean needSwitchTab) {
        this.presenter = presenter;
        this.results = results;
        this.tab = tab;
        this.flag = needSwitchTab;
    }

    @Override
    public void run() {
        Logger2 log = MainPresenter.LOG;
        NewsView view = (NewsView) this.presenter.view;
        // Both calls are skipped if the presenter has no view. The list refresh runs before
        // showNewsItem and passes no result Message.
        if (view != null) {
            view.handleNewsMessage((ArrayList) results, tab.tabId, flag, null);
            view.showNewsItem(tab);
        }
    }
}
