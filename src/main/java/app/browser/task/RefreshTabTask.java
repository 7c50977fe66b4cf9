/*
 * Removes a tab through the presenter's loader, then posts a DeferredTask to the main thread. The
 * task carries the view and the night-mode setting read after the removal.
 */
package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.MainPresenter;

import app.dispatch4.DeferredTask;
import app.download.view.NewsView;
import app.download2.TabController;
import app.log2.MainThreadRunner;
import app.settings.AppSettings;

public final class RefreshTabTask implements Runnable{
    public final MainPresenter presenter;
    public final long tabId;
    public final NewsView view;

    public RefreshTabTask(MainPresenter presenter, long tabId, NewsView view) {
        this.presenter = presenter;
        this.tabId = tabId;
        this.view = view;
    }

    @Override
    public void run() {
        presenter.loader.removeTab(tabId,false);

        NewsView view = this.view;
        // Night mode is looked up through the view's context, so view must be non-null.
        boolean isNightMode = AppSettings.isNightMode(TabController.getInstance(view.getContext()).context);

        MainThreadRunner.post(new DeferredTask(presenter, view, isNightMode));
    }
}
