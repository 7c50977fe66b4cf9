package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import app.lifecycle2.Logger2;
import app.download2.TabController;
import app.view.BrowserView;

/**
 * Forwards tab count changes (TabController.tabCountChangedListeners) to the browser view.
 */
public final class TabIndexChangeTask implements TabController.TabCountCallback {
    public final WebBrowserTabPresenter presenter;

    public TabIndexChangeTask(WebBrowserTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(int index) {
        // Called through TabController.TabCountCallback; the count is dropped when the presenter has
        // no view.
        Logger2 mLogger2 = WebBrowserTabPresenter.LOG;

        BrowserView tabPresenter = (BrowserView) presenter.view;
        if (tabPresenter == null) return;

        tabPresenter.setSelection(index);
    }
}
