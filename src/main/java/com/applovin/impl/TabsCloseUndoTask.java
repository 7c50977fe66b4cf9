package com.applovin.impl;

import com.sollevik.feature.browser.ui.presenter.WebBrowserManageTabPresenter;

import app.browser.task.ManageTabRefresher;
import app.lifecycle2.MainThreadHandler;

/**
 * Holder of the program's own code, built as {@code new TabsCloseUndoTask(target, n)}; run() switches on n:
 * 1: WebBrowserManageTabPresenter.clearTabs, on a background thread: the undo of the "tabs closed"
 *    snackbar keeps the tabs whose removal is still pending, then the tab lists reload.
 */
public final class TabsCloseUndoTask implements Runnable {
    public final Object target;
    public final int kind;

    public TabsCloseUndoTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                WebBrowserManageTabPresenter presenter = (WebBrowserManageTabPresenter) this.target;
                presenter.manager.undoPendingRemoves();
                MainThreadHandler.post(new ManageTabRefresher(presenter, 0));
                return;
            }
            default:
                return;
        }
    }
}
