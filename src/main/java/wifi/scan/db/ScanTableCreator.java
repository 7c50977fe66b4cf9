/*
 * Creates the wifi_security_scan table: one row per SSID, with a scan time, risk and whitelist
 * flags as 0/1 integers, and optional risk text; migrate does nothing.
 */
package wifi.scan.db;

import android.database.sqlite.SQLiteDatabase;

import app.database2.AppDatabaseHelper;

public final class ScanTableCreator extends AppDatabaseHelper.SimpleMigration {
    @Override
    public final void migrate(SQLiteDatabase sQLiteDatabase, int i) {
    }

    @Override
    public final void create(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `wifi_security_scan` (_id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER NOT NULL, IS_RISK INTEGER DEFAULT 0, IS_IN_WHITE_LIST INTEGER DEFAULT 0, RISK_INFO TEXT, SSID TEXT NOT NULL UNIQUE);");
    }
}
