/*
 * Applies the stored flag with setEnabled on the tab presenter's browser view, and does nothing if
 * the presenter has no view when the task runs.
 */
package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import app.lifecycle2.Logger2;
import app.view.BrowserView;

/**
 * Forwards a flag to the browser view of the tab presenter.
 */
public final class TabFlagUpdateTask implements Runnable {
    public final WebBrowserTabPresenter presenter;
    public final boolean enabled;

    public TabFlagUpdateTask(WebBrowserTabPresenter p, boolean enabled) {
        this.presenter = p;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        Logger2 mLogger2 = WebBrowserTabPresenter.LOG;
        BrowserView tabPresenter = (BrowserView) presenter.view;
        if (tabPresenter == null) return;
        tabPresenter.setEnabled(enabled);
    }
}
