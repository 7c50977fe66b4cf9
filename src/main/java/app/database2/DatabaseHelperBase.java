/*
 * Database helper that registers the download task table creator as a migration, both at initial
 * setup and when migrations are collected. Upgrades defer entirely to the parent.
 */
package app.database2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.download.DownloadTaskTableCreator;

public abstract class DatabaseHelperBase extends AppDatabaseHelper {

    public DatabaseHelperBase(Context context, String dbName, int dbVersion) {
        super(context, dbName, dbVersion);
    }

    @Override
    public final void initDatabase() {
        // Same creator as in initMigrations, so both setup paths register the table.
        addMigration(new DownloadTaskTableCreator());
    }

    @Override
    public final void initMigrations() {
        addMigration(new DownloadTaskTableCreator());
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
    }
}
