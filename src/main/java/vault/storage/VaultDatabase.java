/*
 * Opens one shared SQLite database, "vault.db" at version 1, holding the vault file and folder
 * tables. getInstance builds it lazily with double-checked locking on the class, and the volatile
 * field keeps other threads from seeing a half-built instance. initDatabase registers one
 * migration per table through addMigration, and onUpgrade defers entirely to the base helper.
 */
package vault.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database2.AppDatabaseHelper;

public final class VaultDatabase extends AppDatabaseHelper {
    @SuppressLint("StaticFieldLeak")
    public static volatile VaultDatabase instance;

    public VaultDatabase(Context context,
                         String name,
                         int businessDatabaseVersion) {
        super(context, name, businessDatabaseVersion);
    }

    public static VaultDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (VaultDatabase.class) {
                if (instance == null) {
                    // Only the first caller's context reaches the constructor; later calls return
                    // this instance and ignore their argument.
                    instance = new VaultDatabase(
                            context,
                            "vault.db",
                            1
                    );
                }
            }
        }
        return instance;
    }

    @Override
    public final void initDatabase() {
        addMigration(new VaultFileTable());
        addMigration(new VaultFolderTable());
    }

    @Override
    public final void initMigrations() {

    }

    @Override
    public final void onUpgrade(SQLiteDatabase db,
                                int oldVersion,
                                int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
    }
}
