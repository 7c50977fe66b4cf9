/*
 * Checks whether a path is stored as a shortcut in ShortcutStore, then hands the answer to the tab
 * presenter by posting a TabFlagUpdateTask through MainThreadHandler.
 */
package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;

import app.lifecycle2.MainThreadHandler;
import app.shortcut.ShortcutStore;

public final class CheckFileTask implements Runnable {
    public final WebBrowserTabPresenter presenter;
    public final String path;

    public CheckFileTask(WebBrowserTabPresenter presenter, String path) {
        this.presenter = presenter;
        this.path = path;
    }

    @Override
    public void run() {
        // Called only for its side effect; the returned instance is discarded before the static
        // containsShortcut lookup.
        ShortcutStore.getInstance();
        boolean isShortcut = ShortcutStore.containsShortcut(path);
        MainThreadHandler.post(new TabFlagUpdateTask(presenter, isShortcut));
    }
}
