/*
 * Creates the browser_history table, with each url held once next to its host, an optional title
 * and the last visit time; upgrade leaves the schema as it is.
 */
package app.history3;

import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseOpenHelper;

public final class HistorySchema extends DatabaseOpenHelper.SafeMigration {
    @Override
    public final void upgrade(SQLiteDatabase database, int oldVersion) {
    }

    @Override
    public final void create(SQLiteDatabase database) {
        // IF NOT EXISTS on both statements lets create run on an existing database without an
        // error.
        database.execSQL("CREATE TABLE IF NOT EXISTS browser_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL UNIQUE, host TEXT NOT NULL, title TEXT, last_visit_time_utc INTEGER NOT NULL);");
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS browserHistoryUrlIdIndex ON browser_history (url);");
    }
}
