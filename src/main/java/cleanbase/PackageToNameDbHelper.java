package cleanbase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database2.AppDatabaseHelper;

/**
 * The cleaner's package_to_name table: one row per package, the package name and the app's name
 * (columns package_name and app_name), kept so junk left by removed apps can be named. Every
 * helper shares one open database.
 */
public final class PackageToNameDbHelper {
    private static volatile PackageToNameDatabase database;

    public final AppDatabaseHelper openHelper;

    public PackageToNameDbHelper(Context context) {
        if (database == null) {
            synchronized (PackageToNameDbHelper.class) {
                if (database == null) {
                    database = new PackageToNameDatabase(context.getApplicationContext());
                }
            }
        }
        this.openHelper = database;
    }

    static final class PackageToNameDatabase extends AppDatabaseHelper {
        PackageToNameDatabase(Context context) {
            super(context, "package_to_name.db", 1);
        }

        @Override
        public void initDatabase() {
            addMigration(new AppDatabaseHelper.SimpleMigration() {
                @Override
                public void create(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS package_to_name (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "package_name TEXT NOT NULL, app_name TEXT);");
                }

                @Override
                public void migrate(SQLiteDatabase db, int version) {
                }
            });
        }

        @Override
        public void initMigrations() {
        }
    }
}
