/*
 * Creates the bookmark table used by BookmarkDao; upgrades change nothing.
 */
package bookmark.data;

import android.database.sqlite.SQLiteDatabase;

import app.database2.AppDatabaseHelper;

public final class BookmarkTableCreator extends AppDatabaseHelper.SimpleMigration {

    @Override
    public final void migrate(SQLiteDatabase db, int oldVersion) {

    }

    @Override
    public final void create(SQLiteDatabase db) {
        // IF NOT EXISTS makes a repeated create harmless. The url must be present and unique, and
        // parent_id is -1 when a row omits it.
        db.execSQL("CREATE TABLE IF NOT EXISTS one_browser_bookmark ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "url TEXT NOT NULL UNIQUE , "
                + "name TEXT, "
                + "type TEXT, "
                + "parent_id INTEGER DEFAULT -1 , "
                + "last_visit_time_utc INTEGER NOT NULL, "
                + "create_time_utc INTEGER NOT NULL );");
    }
}
