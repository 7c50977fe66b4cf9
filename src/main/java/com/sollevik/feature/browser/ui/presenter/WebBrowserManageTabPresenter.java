/*
 * Backs the tab-management screen: each action posts a task built with this presenter to the
 * background executor, while onStart posts its refresher to the main thread. The TabController
 * comes from the view's context when a view is taken. reload, showTab, clearTabs and setLoading do
 * nothing without an attached view, while setTabId and setTabIndex queue their task regardless.
 */
package com.sollevik.feature.browser.ui.presenter;

import com.applovin.impl.TabsCloseUndoTask;

import app.view.HomePresenter;
import contract.ManageTabView;

import io.bidmachine.media3.exoplayer.video.m_2;

import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.TaskExecutor;

import app.browser.task.ManageTabRefresher;
import app.browser.task.TabLayoutTask;
import app.browser.task.TabStateTask;
import app.browser.task.TabUpdateTask;

import app.download2.TabController;

import downloadmodel.TabInfo;

import app.mvp2.BasePresenter;

public class WebBrowserManageTabPresenter extends BasePresenter<ManageTabView>
        implements HomePresenter {

    /**
     * Set in onTakeView from the view's context; null until a view has been taken.
     */
    public TabController manager;

    @Override
    public final void reload() {
        if (attachedView == null) {
            return;
        }

        TaskExecutor.backgroundExecutor.execute(new com.applovin.impl.sdk.d0_2(
            this, 2));
    }

    @Override
    public final void showTab(final TabInfo tabInfo) {
        if (attachedView == null) {
            return;
        }

        TaskExecutor.backgroundExecutor.execute(new m_2(
            1, this, tabInfo));
    }

    @Override
    public final void clearTabs() {
        if (attachedView == null) {
            return;
        }

        TaskExecutor.backgroundExecutor.execute(new TabsCloseUndoTask(this, 1));
    }

    @Override
    public final void setTabId(final long msgId) {
        TaskExecutor.backgroundExecutor.execute(new TabUpdateTask(this, msgId));
    }

    @Override
    public final void onStart() {
        MainThreadHandler.post(new ManageTabRefresher(this, 0));
    }

    @Override
    public final void onTakeView(final ManageTabView view) {
        manager = TabController.getInstance(view.getContext());
    }

    @Override
    public final void setTabIndex(int headerId) {
        TaskExecutor.backgroundExecutor.execute(new TabLayoutTask(
            this, headerId));
    }

    @Override
    public final void setLoading(final boolean listId) {
        if (attachedView == null) {
            return;
        }

        TaskExecutor.backgroundExecutor.execute(
            new TabStateTask(this, listId));
    }
}
