package com.ironsource;

import com.sollevik.feature.browser.ui.presenter.WebBrowserEditUrlPresenter;

import app.history.db.HistoryCursor;
import app.lifecycle2.MainThreadHandler;
import app.view.UrlEditView;

/**
 * Holder of the program's own code, built as {@code new HistorySearchTask(n, target, value)} and run on a
 * background executor: it switches on n.
 * Case 2 (WebBrowserEditUrlPresenter.showTitle): the browser history whose url contains the typed
 * text, newest first, is read on this thread and handed to the URL editor on the main thread.
 */
public final class HistorySearchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public HistorySearchTask(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                final WebBrowserEditUrlPresenter presenter = (WebBrowserEditUrlPresenter) this.target;
                final HistoryCursor cursor = new HistoryCursor(presenter.dataSource.queryHistory((String) this.value));
                MainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        UrlEditView view = presenter.attachedView;
                        if (view != null) {
                            view.showItem(cursor);
                        } else {
                            cursor.close();
                        }
                    }
                });
                return;
            }
        }
    }
}
