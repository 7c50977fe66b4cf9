/*
 * Creates the browser_history table, keyed by a unique url, together with an index on url.
 */
package app.data.db;

import android.database.sqlite.SQLiteDatabase;

import app.database2.AppDatabaseHelper;

/**
 * Owns the browser_history table of one_browser.db, one row per url.
 */
public final class DataTableMigration extends AppDatabaseHelper.SimpleMigration {
    @Override
    public void migrate(SQLiteDatabase db, int fromVersion) {
    }

    @Override
    public void create(SQLiteDatabase db) {
        // IF NOT EXISTS lets create run on a database that already has the table; a second row
        // with the same url violates UNIQUE.
        db.execSQL("CREATE TABLE IF NOT EXISTS browser_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL UNIQUE, host TEXT NOT NULL, title TEXT, last_visit_time_utc INTEGER NOT NULL);");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS browserHistoryUrlIdIndex ON browser_history (url);");
    }
}
