/*
 * Writes a new title for one tab, first to the tab table and then to the matching in-memory
 * TabInfo held by the presenter's TabController. It does nothing when the presenter has no
 * TabController.
 */
package app.browser.task;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import downloadmodel.TabInfo;
import app.scan.MinuteUsageCollector;
import app.download2.TabController;

import java.util.concurrent.locks.Lock;

/**
 * Updates a tab's title in the database.
 */
public final class TabTitleUpdateTask implements Runnable {
    public final WebBrowserTabPresenter presenter;
    public final long tabId;
    public final String title;

    public TabTitleUpdateTask(WebBrowserTabPresenter p, long tabId, String title) {
        this.presenter = p;
        this.tabId = tabId;
        this.title = title;
    }

    @Override
    public void run() {
        TabController repository = presenter.tabController;
        if (repository != null) {
            SQLiteDatabase writableDatabase = repository.tabDatabase.dbHelper.getWritableDatabase();
            String title = this.title;
            long tabId = this.tabId;
            ContentValues values = MinuteUsageCollector.buildValues("title", title);
            // The row is matched by _id. The database update happens outside writeLock, so only
            // the in-memory change is guarded.
            writableDatabase.update("tab", values, "_id = ? ", new String[]{String.valueOf(tabId)});
            Lock lock = repository.writeLock;
            lock.lock();
            try {
                TabInfo tabInfoFindTab = repository.findTab(tabId);
                // A tab that is not found in memory keeps only the database change.
                if (tabInfoFindTab != null) tabInfoFindTab.title = title;
            } finally {
                lock.unlock();
            }
        }
    }
}
