/*
 * Provides one process-wide database helper for one_browser.db at version 3, created lazily with
 * double-checked locking. initDatabase registers four table migrations with the base helper in a
 * fixed order, while initMigrations adds nothing.
 */
package app.database;

import android.content.Context;

import app.data.db.DataTableMigration;
import app.database2.AppDatabaseHelper;
import app.tabs.db.DesktopModeMigration;
import app.tabs.db.TabTableMigration;

import bookmark.data.BookmarkTableCreator;

public final class BrowserDatabase extends AppDatabaseHelper {

    /**
     * Volatile, so a thread that reads it outside the lock sees a fully constructed helper.
     */
    public static volatile BrowserDatabase instance;

    public BrowserDatabase(Context context, String databaseName, int targetVersion) {
        super(context, databaseName, targetVersion);
    }

    public static BrowserDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (BrowserDatabase.class) {
                if (instance == null) {
                    // The Context of the first caller is used; later calls ignore their argument.
                    instance = new BrowserDatabase(context, "one_browser.db", 3);
                }
            }
        }
        return instance;
    }

    @Override
    public final void initMigrations() {
    }

    @Override
    public final void initDatabase() {
        addMigration(new BookmarkTableCreator());
        addMigration(new DataTableMigration());
        addMigration(new TabTableMigration());
        addMigration(new DesktopModeMigration());
    }
}
