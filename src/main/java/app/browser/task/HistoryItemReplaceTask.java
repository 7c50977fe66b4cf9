/*
 * Loads the saved shortcut list and overwrites the entry at index with a new ShortcutItem built
 * from title and url. It then saves the list back and posts it to the main thread in a
 * SwitchRunnable2 of kind 15 for the presenter.
 */
package app.browser.task;

import shortcutmodel.ShortcutItem;
import app.dispatch4.SwitchRunnable2;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.shortcut.ShortcutStore;

import java.util.ArrayList;

/**
 * Replaces one shortcut entry and refreshes the tab UI.
 */
public final class HistoryItemReplaceTask implements Runnable {
    public final WebBrowserTabPresenter presenter;
    public final String title;
    public final String url;
    public final int index;

    public HistoryItemReplaceTask(WebBrowserTabPresenter presenter, String titleOrUrl, String url, int index) {
        this.presenter = presenter;
        this.title = titleOrUrl;
        this.url = url;
        this.index = index;
    }

    public final void run() {
        Logger2 mLogger2 = WebBrowserTabPresenter.LOG;

        ShortcutItem info = new ShortcutItem(title, url, 0);

        ShortcutStore.getInstance();
        ArrayList shortcuts = ShortcutStore.loadShortcuts();

        int i = index;
        // An index outside the list leaves it unchanged, yet the list is still saved and posted.
        // For example, index 5 on a 3-item list changes nothing.
        if (i >= 0 && i < shortcuts.size()) {
            shortcuts.set(i, info);
        }
        ShortcutStore.saveShortcuts(shortcuts);
        MainThreadHandler.post(new SwitchRunnable2(15, presenter, shortcuts));
    }
}
