/*
 * SQLite helper for the Wi-Fi scan database; setup registers a single ScanTableCreator and
 * initMigrations adds none.
 */
package wifi.scan.db;

import android.content.Context;

import app.database2.AppDatabaseHelper;

public final class ScanDatabase extends AppDatabaseHelper {
    public static volatile ScanDatabase mInstance;


    @Override
    public final void initMigrations() {
    }

    @Override
    public final void initDatabase() {
        addMigration(new ScanTableCreator());
    }

    public ScanDatabase(Context context, String str, int i) {
        super(context, str, i);
    }


}
