/*
 * Base SQLite open helper that runs a list of registered migrations and then notifies registered
 * callbacks. Subclasses fill the lists in initDatabase and initMigrations, which run inside this
 * constructor before the database is opened. On a new file the platform calls onCreate, which runs
 * every migration's create in list order. On a version bump it calls onUpgrade, where every
 * migration's migrate gets the old version and must pick the steps that still apply itself. onOpen
 * turns on foreign key enforcement for writable connections.
 */
package app.database2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedList;

import app.lifecycle2.Logger2;

public abstract class AppDatabaseHelper extends SQLiteOpenHelper {

    public static final Logger2 LOG;
    /**
     * Kept in insertion order, and both onCreate and onUpgrade walk it front to back, so a later
     * migration can rely on the tables an earlier one made.
     */
    public final LinkedList<Migration> migrations = new LinkedList<Migration>();
    /**
     * Notified only after every migration has finished, on both the create path and the upgrade
     * path.
     */
    public final LinkedList<Callback> callbacks = new LinkedList<Callback>();

    static {
        String tag = Logger2.createTag("");
        LOG = new Logger2(tag);
    }

    public AppDatabaseHelper(final Context context, final String dbName, final int dbVersion) {
        super(context, dbName, null, dbVersion);
        // These run before any subclass field initializers, so overrides must not rely on the
        // subclass's own fields being set yet.
        initDatabase();
        initMigrations();
    }

    public abstract void initDatabase();

    public abstract void initMigrations();

    /**
     * Appends to the end, so the order of registration is the order of execution.
     */
    public final void addMigration(SimpleMigration migration) {
        migrations.add(migration);
    }

    @Override
    public final void onCreate(final SQLiteDatabase database) {
        LOG.log("DataHelper.OpenHelper onCreate database");

        for (Migration m : migrations) {
            m.create(database);
        }
        for (Callback cb : callbacks) {
            cb.onCreate();
        }
    }

    @Override
    public final void onOpen(SQLiteDatabase database) {
        super.onOpen(database);

        if (!database.isReadOnly()) {
            database.execSQL("PRAGMA foreign_keys=ON;");
            // Reads the setting back: a row holding 1 means enforcement is on, and no row means
            // this SQLite build has no foreign key support.
            Cursor fkCursor = database.rawQuery("PRAGMA foreign_keys", null);
            if (fkCursor.moveToFirst()) {
                int fkEnabled = fkCursor.getInt(0);
                LOG.debug("SQLite foreign key support (1 is on, 0 is off): " + fkEnabled);
            } else {
                LOG.log("SQLite foreign key support NOT AVAILABLE");
            }
            if (!fkCursor.isClosed()) {
                fkCursor.close();
            }
        }
    }

    @Override
    public void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) {
        LOG.log("SQLiteOpenHelper onUpgrade, " + oldVersion + " -> " + newVersion);

        for (Migration m : migrations) {
            // Each migration receives only oldVersion, not newVersion.
            m.migrate(database, oldVersion);
        }
        for (Callback cb : callbacks) {
            cb.afterUpgrade();
        }
    }

    public interface Migration {

        void migrate(SQLiteDatabase db, int oldVersion);

        void create(SQLiteDatabase db);
    }

    public abstract static class SimpleMigration implements Migration {

        /**
         * Runs a statement such as ALTER TABLE ADD COLUMN and swallows the error SQLite raises
         * when the column already exists, so a migration can run again over a schema it already
         * changed. Any other SQLite error, or one with a null message, is rethrown.
         */
        public static void executeIgnoringDuplicateColumn(SQLiteDatabase database, String sql) {
            try {
                database.execSQL(sql);

            } catch (SQLiteException e) {
                if (e.getMessage() != null && e.getMessage().contains("duplicate column name")) {
                    LOG.log("Ignore this exception since the column already exists");
                    LOG.logError(null, e);
                } else {
                    throw e;
                }
            }
        }
    }

    public interface Callback {

        void afterUpgrade();

        void onCreate();
    }
}
