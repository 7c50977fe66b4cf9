/*
 * Creates the desktop_mode table, with one required host string per row, both on a fresh install
 * and when upgrading a database older than version 1.
 */
package app.db.tables;

import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseOpenHelper;

public final class DesktopModeMigration extends DatabaseOpenHelper.SafeMigration {
    @Override
    public final void upgrade(SQLiteDatabase database, int i) {
        if (i < 1) {
            create(database);
        }
    }

    @Override
    public final void create(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS desktop_mode (_id INTEGER PRIMARY KEY AUTOINCREMENT, host TEXT NOT NULL );");
    }
}
