/*
 * Process-wide SQLite helper for vault.db at schema version 1. Its tables come from the file and
 * folder schema migrations registered in defineTables.
 */
package app.vault.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseOpenHelper;

public final class VaultDatabase extends DatabaseOpenHelper {

    @SuppressLint("StaticFieldLeak")
    public static volatile VaultDatabase instance;

    /**
     * Double-checked locking on the volatile field makes one instance, and only the first caller's
     * context is used. The DAOs pass the application context, so the static field holds no
     * activity.
     */
    public static VaultDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (VaultDatabase.class) {
                if (instance == null) {
                    instance = new VaultDatabase(context, "vault.db", 1);
                }
            }
        }
        return instance;
    }

    public VaultDatabase(Context context, String name, int version) {
        super(context, name, version);
    }

    @Override
    public final void defineTables() {
        // Each migration creates its table when the stored version is below 1, so both run on a
        // fresh database.
        addMigration(new VaultFileSchema());
        addMigration(new VaultFolderSchema());
    }

    @Override
    public final void defineIndexes() {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
    }
}
