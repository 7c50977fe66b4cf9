/*
 * Shows a visibility flag as the checked state of the presenter's BrowserView, and skips the
 * update when the presenter has no view.
 */
package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;

import app.view.BrowserView;

public final class ShowTabVisibilityTask implements Runnable {
    public final WebBrowserTabPresenter presenter;
    public final boolean visible;

    public ShowTabVisibilityTask(WebBrowserTabPresenter presenter, boolean visible) {
        this.presenter = presenter;
        this.visible = visible;
    }

    @Override
    public void run() {
        // The cast assumes the presenter's view is a BrowserView.
        BrowserView v = (BrowserView) presenter.view;
        if (v == null) {
            return;
        }
        v.setChecked(visible);
    }
}
