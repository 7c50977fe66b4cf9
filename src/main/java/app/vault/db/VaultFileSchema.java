/*
 * Migration that creates the vault_file table, with one row per vault file keyed by an
 * autoincrement _id.
 */
package app.vault.db;

import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseOpenHelper;

public final class VaultFileSchema extends DatabaseOpenHelper.SafeMigration {
    @Override
    public final void upgrade(SQLiteDatabase db, int oldVersion) {
        // Only a database older than version 1 gets the table here, so later upgrades leave it
        // untouched.
        if (oldVersion < 1) create(db);
    }

    @Override
    public final void create(SQLiteDatabase db) {
        // IF NOT EXISTS lets create run again on an existing database without error; size and
        // encrypt_state default to 0 when an insert leaves them out.
        db.execSQL("CREATE TABLE IF NOT EXISTS vault_file (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "folder_id INTEGER NOT NULL, " +
                "path TEXT NOT NULL, " +
                "original_path TEXT, " +
                "uuid TEXT NOT NULL, " +
                "name TEXT NOT NULL, " +
                "duration TEXT, " +
                "size INTEGER NOT NULL DEFAULT 0, " +
                "encrypt_state INTEGER NOT NULL DEFAULT 0) ");
    }
}
