/*
 * Forwards a tab count result to the presenter's BrowserView as its selection. It does nothing
 * when the presenter has no view.
 */
package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;

import app.view.BrowserView;
import app.download2.TabController;
import app.lifecycle2.Logger2;

public final class TabProgressListener implements TabController.TabCountCallback {
    public final WebBrowserTabPresenter presenter;

    public TabProgressListener(WebBrowserTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(int result) {
        Logger2 log = WebBrowserTabPresenter.LOG;
        BrowserView m = (BrowserView) this.presenter.view;
        if (m != null) {
            m.setSelection(result);
        }
    }
}
