/*
 * Main-thread step, posted after a tab switch, that starts the loading indicator on the
 * presenter's TabLoadingView. It does nothing when the view is gone.
 */
package app.browser.task;

import app.view.TabLoadingView;
import com.sollevik.feature.browser.ui.presenter.WebBrowserManageTabPresenter;

public final class TabRefreshTask implements Runnable {
    public final WebBrowserManageTabPresenter presenter;

    public TabRefreshTask(WebBrowserManageTabPresenter presenter, long tabId) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        TabLoadingView view = (TabLoadingView) this.presenter.view;
        if (view == null) {
            return;
        }
        view.onStartLoading();
    }
}
