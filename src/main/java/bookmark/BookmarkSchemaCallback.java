/*
 * Creates the bookmark table if it does not already exist. upgrade applies no changes for any
 * version.
 */
package bookmark;

import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseOpenHelper;

public final class BookmarkSchemaCallback extends DatabaseOpenHelper.SafeMigration {
    @Override
    public final void create(SQLiteDatabase database) {
        // UNIQUE on url allows one row per url, and parent_id falls back to -1 when an insert
        // omits it.
        database.execSQL("CREATE TABLE IF NOT EXISTS one_browser_bookmark (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL UNIQUE , name TEXT, type TEXT, parent_id INTEGER DEFAULT -1 , last_visit_time_utc INTEGER NOT NULL, create_time_utc INTEGER NOT NULL );");
    }

    @Override
    public final void upgrade(SQLiteDatabase database, int version) {
    }
}
