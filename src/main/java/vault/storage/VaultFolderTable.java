/*
 * Defines the vault_folder table, creating it only when migrating from a version below 1; IF NOT
 * EXISTS makes a repeated create harmless.
 */
package vault.storage;

import android.database.sqlite.SQLiteDatabase;

import app.database2.AppDatabaseHelper;

public final class VaultFolderTable extends AppDatabaseHelper.SimpleMigration {
    @Override
    public final void migrate(SQLiteDatabase db, int oldVersion) {
        if (oldVersion < 1) {
            create(db);
        }
    }

    @Override
    public final void create(SQLiteDatabase db) {
        // add_time is NOT NULL with no default, so every insert must supply it, while
        // folder_cover_file_id may be NULL.
        String createTableSql = "CREATE TABLE IF NOT EXISTS vault_folder ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name TEXT NOT NULL, "
                + "child_file_count INTEGER NOT NULL DEFAULT 0, "
                + "folder_cover_file_id INTEGER, "
                + "add_time INTEGER NOT NULL, "
                + "folder_type INTEGER NOT NULL DEFAULT 0"
                + ") ";
        db.execSQL(createTableSql);
    }
}
