/*
 * Process-wide helper for one_browser.db at schema version 3, created lazily with double-checked
 * locking on the class. Later calls ignore their context argument. defineTables registers the
 * bookmark, history, tab and desktop-mode migrations in that order, and defineIndexes adds
 * nothing.
 */
package app.db;

import app.database.DatabaseOpenHelper;
import app.db.tables.DesktopModeMigration;
import app.db.tables.TabMigration;
import app.history3.HistorySchema;

import android.content.Context;

import bookmark.BookmarkSchemaCallback;

public final class BrowserDatabase extends DatabaseOpenHelper {
    public static volatile BrowserDatabase sInstance;

    public static BrowserDatabase getInstance(Context context) {
        // The volatile field makes a fully built instance visible to other threads, and the second
        // null check inside the lock stops two racing callers from each creating one.
        if (sInstance == null) {
            synchronized (BrowserDatabase.class) {
                if (sInstance == null) {
                    sInstance = new BrowserDatabase(context, "one_browser.db", 3);
                }
            }
        }
        return sInstance;
    }

    @Override // app.database.DatabaseOpenHelper
    public final void defineIndexes() {
    }

    @Override // app.database.DatabaseOpenHelper
    public final void defineTables() {
        addMigration(new BookmarkSchemaCallback());
        addMigration(new HistorySchema());
        addMigration(new TabMigration());
        addMigration(new DesktopModeMigration());
    }

    public BrowserDatabase(Context context, String str, int i) {
        super(context, str, i);
    }
}
