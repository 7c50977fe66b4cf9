// Holder of the program's own code, built as new bj_2(n, target, value) and run on a worker
// executor; run() switches on n (see below). The same lost name is also an ironSource (Unity
// LevelPlay) SDK internal whose static steps the app.dispatch4 holders call; no SDK runs here, so
// those steps (e, f, h, i) do nothing.
package com.ironsource;

import app.browser.task.StorageStatsTask;
import app.download2.TabController;
import app.settings.AppSettings;

import com.sollevik.feature.browser.ui.presenter.WebBrowserEditUrlPresenter;

public class bj_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public bj_2(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * Case 1 (WebBrowserEditUrlPresenter.showUrl): the current tab gets the chosen URL, then the
     * URL editor is told on the main thread to refresh. Without a tab controller the post still
     * happens.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                WebBrowserEditUrlPresenter presenter = (WebBrowserEditUrlPresenter) this.target;
                TabController tabController = presenter.manager;
                String url = (String) this.value;
                if (tabController != null) {
                    tabController.updateTabUrl(AppSettings.getCurrentTabId(tabController.context), url);
                }
                presenter.handler.post(new StorageStatsTask(presenter, url));
                return;
            }
        }
    }

    public static void e(bj_2 self) {
    }

    public static void f(bj_2 self) {
    }

    public static void h(bj_2 self) {
    }

    public static void i(bj_2 self, com.ironsource.mediationsdk.logger.IronSourceError error) {
    }
}
