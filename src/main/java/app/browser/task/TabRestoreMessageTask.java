/*
 * Creates a tab for url and tabId in the presenter's TabController with the given incognito mode
 * and calls restoreTabs. It then reads the tab list for that mode and posts the list, the new tab,
 * the flag and the message to a result runnable on the main thread.
 */
package app.browser.task;

import android.os.Message;

import com.sollevik.feature.browser.ui.presenter.MainPresenter;
import app.lifecycle2.MainThreadHandler;
import downloadmodel.TabInfo;
import app.download2.TabController;

import java.util.ArrayList;

/**
 * Opens a tab, resets the repository and posts the tab list together with a message.
 */
public final class TabRestoreMessageTask implements Runnable {
    public final MainPresenter presenter;
    public final String url;
    public final long tabId;
    public final boolean incognito;
    public final Message message;

    public TabRestoreMessageTask(MainPresenter p, String url, long tabId, boolean incognito, Message message) {
        this.presenter = p;
        this.url = url;
        this.tabId = tabId;
        this.incognito = incognito;
        this.message = message;
    }

    public final void run() {
        MainPresenter presenter = this.presenter;
        TabController tabRepository = presenter.loader;
        boolean isIncognito = incognito;
        TabInfo tab = tabRepository.createTab(url, tabId, isIncognito, false, 1);
        tabRepository.restoreTabs();
        // The list is read after restoreTabs, so it reflects the repository state after that call.
        ArrayList copy = tabRepository.getTabs(isIncognito);
        MainThreadHandler.post(new com.facebook.internal.TabRestoreResultRunnable(presenter, copy, tab, isIncognito, message));
    }
}
