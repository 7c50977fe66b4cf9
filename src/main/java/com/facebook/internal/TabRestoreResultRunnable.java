package com.facebook.internal;

import android.os.Message;

import com.sollevik.feature.browser.ui.presenter.MainPresenter;

import app.view.MainView;

import downloadmodel.TabInfo;

import java.util.ArrayList;

/**
 * Runnable holder of the program's own code: the main-thread half of
 * app.browser.task.TabRestoreMessageTask (MainPresenter.sendMessage). The tab list is published to
 * the main view with the opened tab as current, and the message is handed on with it. With no view
 * attached nothing happens.
 */
public final class TabRestoreResultRunnable implements Runnable {
    public final MainPresenter presenter;
    public final ArrayList tabs;
    public final TabInfo tab;
    public final boolean incognito;
    public final Message message;

    public TabRestoreResultRunnable(MainPresenter presenter, ArrayList tabs, TabInfo tab, boolean incognito, Message message) {
        this.presenter = presenter;
        this.tabs = tabs;
        this.tab = tab;
        this.incognito = incognito;
        this.message = message;
    }

    @Override
    public final void run() {
        MainView view = presenter.attachedView;
        if (view != null) {
            view.handleMessage(tabs, tab.tabId, incognito, message);
        }
    }
}
