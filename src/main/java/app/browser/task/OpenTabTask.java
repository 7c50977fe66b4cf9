/*
 * Creates a tab for a URL and then restores the tab set. It then posts NotifyMainTabTask to the
 * main thread with the new tab, the current tab list and the caller's Message.
 */
package app.browser.task;

import android.os.Message;

import com.sollevik.feature.browser.ui.presenter.MainPresenter;

import app.log2.MainThreadRunner;

import downloadmodel.TabInfo;

import java.util.ArrayList;

public final class OpenTabTask implements Runnable{

    public final MainPresenter presenter;
    public final String url;
    public final long tab;
    public final boolean nightMode;
    public final Message resultMessage;

    public OpenTabTask(MainPresenter presenter, String url, long tab, boolean nightMode, Message resultMessage) {
        this.presenter = presenter;
        this.url = url;
        this.tab = tab;
        this.nightMode = nightMode;
        this.resultMessage = resultMessage;
    }

    @Override
    public void run() {
        TabInfo tab = presenter.initializer.createTab(url, this.tab, nightMode, false, 1);
        // getTabs runs last, so the list it returns is read after both createTab and restoreTabs.
        presenter.initializer.restoreTabs();

        ArrayList items = presenter.initializer.getTabs(nightMode);
        NotifyMainTabTask notifyTask = new NotifyMainTabTask(presenter, items, tab, nightMode, resultMessage);
        MainThreadRunner.post(notifyTask);
    }
}
