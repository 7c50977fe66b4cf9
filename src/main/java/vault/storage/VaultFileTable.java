/*
 * Defines the vault_file table and creates it only when migrating from a version below 1, so
 * databases already at version 1 skip it; IF NOT EXISTS also makes a repeated create harmless.
 */
package vault.storage;

import android.database.sqlite.SQLiteDatabase;

import app.database2.AppDatabaseHelper;

public final class VaultFileTable extends AppDatabaseHelper.SimpleMigration {
    @Override
    public final void migrate(SQLiteDatabase db, int oldVersion) {
        if (oldVersion < 1) {
            create(db);
        }
    }

    @Override
    public final void create(SQLiteDatabase db) {
        // path has no UNIQUE constraint, which is why the path lookups in VaultFileDao settle on
        // one of possibly several rows.
        String createTableSql = "CREATE TABLE IF NOT EXISTS vault_file ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "folder_id INTEGER NOT NULL, "
                + "path TEXT NOT NULL, "
                + "original_path TEXT, "
                + "uuid TEXT NOT NULL, "
                + "name TEXT NOT NULL, "
                + "duration TEXT, "
                + "size INTEGER NOT NULL DEFAULT 0, "
                + "encrypt_state INTEGER NOT NULL DEFAULT 0"
                + ") ";
        db.execSQL(createTableSql);
    }
}
