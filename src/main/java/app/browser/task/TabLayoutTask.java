/*
 * Clears tabs through the presenter's tab controller, then posts two runnables to the main thread:
 * first a TabCountDispatch with the count that clearTabs returned, then a ManageTabRefresher.
 */
package app.browser.task;

import app.lifecycle2.MainThreadHandler;
import com.sollevik.feature.browser.ui.presenter.WebBrowserManageTabPresenter;
import tabs.TabCountDispatch;

public final class TabLayoutTask implements Runnable {
    public final WebBrowserManageTabPresenter presenter;
    public final int mode;

    public TabLayoutTask(WebBrowserManageTabPresenter presenter, int mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public final void run() {
        WebBrowserManageTabPresenter presenter = this.presenter;
        // Only mode 2 selects the first flag set; any other value uses the second.
        int count = mode == 2 ? presenter.manager.clearTabs(true, false, true) : presenter.manager.clearTabs(true, true, false);
        MainThreadHandler.post(new TabCountDispatch(presenter, count, 1));
        // Posted second, after the count update.
        MainThreadHandler.post(new ManageTabRefresher(presenter, 0));
    }
}
