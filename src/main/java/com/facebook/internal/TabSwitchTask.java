package com.facebook.internal;

import com.sollevik.feature.browser.ui.presenter.MainPresenter;

import app.browser.task.TabSelectTask;
import app.view.MainView;

import downloadmodel.TabInfo;

/**
 * Runnable holder of the program's own code; type picks the case:
 * 2: MainPresenter.showTabItem, run in the background: the tab that the "switch" action of the
 * new-tab snackbar names becomes the current one, and the main view is refreshed, as for showId.
 */
public final class TabSwitchTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int type;

    public TabSwitchTask(Object first, Object second, Object third, int type) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            case 2 -> new TabSelectTask((MainPresenter) first, ((TabInfo) second).tabId, (MainView) third).run();
            default -> {
            }
        }
    }
}
