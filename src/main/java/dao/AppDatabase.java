/*
 * Process-wide database helper for the scanner's data, created lazily under a fixed file name at
 * version 1. Its initDatabase registers the favorite and scan-history schemas with the base
 * helper.
 */
package dao;

import android.annotation.SuppressLint;
import android.content.Context;

import app.database2.AppDatabaseHelper;
import app.favorites.FavoriteSchema;
import app.favorites.ScanHistorySchema;

/**
 * The QR scanner's database: the favorite and scan_history tables (FavoriteDao, ScanHistoryDao).
 * One helper for the process, built on first use.
 */
public final class AppDatabase extends AppDatabaseHelper {
    @SuppressLint("StaticFieldLeak")
    public static volatile AppDatabase instance;

    public AppDatabase(Context context, String name, int version) {
        super(context, name, version);
    }

    /**
     * Double-checked locking on the volatile field: only the first caller's context is kept, and
     * contexts passed by later calls are ignored.
     */
    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = new AppDatabase(context, "qrcode_scanner.db", 1);
                }
            }
        }
        return instance;
    }

    @Override
    public final void initDatabase() {
        addMigration(new FavoriteSchema());
        addMigration(new ScanHistorySchema());
    }

    /**
     * No migrations are registered; the database is still at its first version.
     */
    @Override
    public final void initMigrations() {
    }
}
