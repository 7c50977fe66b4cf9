/*
 * Creates the tab table, or brings an older one up to date by adding the incognito and tab-type
 * columns one step at a time.
 */
package app.db.tables;

import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseOpenHelper;

public final class TabMigration extends DatabaseOpenHelper.SafeMigration {
    @Override
    public final void upgrade(SQLiteDatabase database, int i) {
        if (i < 1) {
            create(database);
        }
        // The version checks are independent: a version 1 database gets both ALTERs, a version 2
        // database gets only tab_type, and a version 0 database runs create and then both ALTERs.
        if (i < 2) {
            DatabaseOpenHelper.SafeMigration.execSafely(database, "ALTER TABLE `tab` ADD `is_incognito` INTEGER NOT NULL DEFAULT 0;");
        }
        if(i < 3) {
            execSafely(database, "ALTER TABLE `tab` ADD `tab_type` INTEGER NOT NULL DEFAULT 0;");
        }
    }

    @Override
    public final void create(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS tab (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT, is_incognito INTEGER NOT NULL DEFAULT 0, tab_type INTEGER NOT NULL DEFAULT 0, opener_tab_id INTEGER);");
    }
}
