/*
 * Migration that creates the vault_folder table on databases below version 1. IF NOT EXISTS makes
 * a repeated create harmless.
 */
package app.vault.db;

import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseOpenHelper;

public final class VaultFolderSchema extends DatabaseOpenHelper.SafeMigration {
    @Override
    public final void upgrade(SQLiteDatabase db, int oldVersion) {
        if (oldVersion < 1) create(db);
    }

    @Override
    public final void create(SQLiteDatabase db) {
        // add_time has no default, so each insert must supply it, as insert in the folder DAO
        // does.
        db.execSQL("CREATE TABLE IF NOT EXISTS vault_folder (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "name TEXT NOT NULL, " +
                "child_file_count INTEGER NOT NULL DEFAULT 0, " +
                "folder_cover_file_id INTEGER, " +
                "add_time INTEGER NOT NULL, " +
                "folder_type INTEGER NOT NULL DEFAULT 0) ");
    }
}
