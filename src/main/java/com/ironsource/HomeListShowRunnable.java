package com.ironsource;

import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;

import app.view.BrowserView;

/**
 * Runnable holder of the program's own code, built as
 * new HomeListShowRunnable(target, n); run() switches on n:
 * 3: app.browser.task.TopNewsLoader, after a divider row was added to the tail of the home list
 * for the news page being loaded: the attached view shows the home list again.
 */
public final class HomeListShowRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public HomeListShowRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                WebBrowserTabPresenter presenter = (WebBrowserTabPresenter) target;
                Object view = presenter.view;
                if (view != null) {
                    ((BrowserView) view).showForecasts(presenter.homeItems);
                }
                return;
            }
            default:
                return;
        }
    }
}
