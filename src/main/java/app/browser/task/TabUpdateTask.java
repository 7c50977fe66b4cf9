/*
 * Makes the given tab current in the presenter's tab controller, then posts a TabRefreshTask to
 * the main thread to start the view's loading indicator.
 */
package app.browser.task;

import app.download2.TabController;
import app.lifecycle2.MainThreadHandler;
import com.sollevik.feature.browser.ui.presenter.WebBrowserManageTabPresenter;

public final class TabUpdateTask implements Runnable {
    public final WebBrowserManageTabPresenter presenter;
    public final long tabId;

    public TabUpdateTask(WebBrowserManageTabPresenter presenter, long tabId) {
        this.presenter = presenter;
        this.tabId = tabId;
    }

    @Override
    public final void run() {
        WebBrowserManageTabPresenter presenter = this.presenter;
        TabController manager = presenter.manager;
        long targetId = this.tabId;
        // setCurrentTab runs before the post, so the refresh is queued only after the switch is
        // done.
        manager.setCurrentTab(targetId);
        MainThreadHandler.post(new TabRefreshTask(presenter, targetId));
    }
}
