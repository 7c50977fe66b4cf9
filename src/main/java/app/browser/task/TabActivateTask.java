/*
 * Gathers a tab's state: whether its url is bookmarked, whether the url is in ShortcutStore, and
 * the tab count for the current browser mode. It logs the count and the shortcut flag, then posts
 * all three values to the main thread as a TabStateUpdateTask.
 */
package app.browser.task;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;

import app.lifecycle2.MainThreadHandler;
import app.download2.TabController;
import app.shortcut.ShortcutStore;

public final class TabActivateTask implements Runnable
{
    public final int browserMode;
    public final String url;
    public final WebBrowserTabPresenter presenter;

    public TabActivateTask(WebBrowserTabPresenter presenter, String url, int browserMode)
    {
        this.presenter = presenter;
        this.url = url;
        this.browserMode = browserMode;
    }

    @Override
    public final void run()
    {
        WebBrowserTabPresenter p = this.presenter;
        String url = this.url;
        BookmarkInfo record = p.bookmarkController.getBookmarkByUrl(url);
        boolean hasBookmark = (record != null);
        ShortcutStore store = ShortcutStore.getInstance();
        store.getClass();
        boolean inQuickAccess = ShortcutStore.containsShortcut(url);

        TabController dataSource = p.tabController;
        int browserMode = this.browserMode;
        // browserMode 2 asks the TabController for its count with true and every other mode asks
        // with false. Without a tabController, the count is 0.
        int tabCount = dataSource != null ? dataSource.getTabCount(browserMode == 2) : 0;

        WebBrowserTabPresenter.LOG.log("onActive tab count: " + tabCount + ", browserMode == " + browserMode);
        WebBrowserTabPresenter.LOG.log("isInQuickAccess: " + inQuickAccess);

        MainThreadHandler.post(new TabStateUpdateTask(p, hasBookmark, inQuickAccess, tabCount));
    }
}
