/*
 * Base SQLiteOpenHelper that builds and upgrades a schema from a list of registered migrations.
 * The constructor creates both lists before calling the abstract defineTables and defineIndexes,
 * so those hooks can already add to them. The platform later calls onCreate for a new database or
 * onUpgrade for an older version. Each walks the migrations in registration order and then
 * notifies the callbacks. onOpen turns on foreign-key enforcement for writable connections and
 * logs whether it took effect.
 */
package app.database;

import app.compat.LinkOpener;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedList;
import java.util.List;

import app.dialog.ChooseDirectoryDialog;

import app.lifecycle2.Logger2;

public abstract class DatabaseOpenHelper extends SQLiteOpenHelper {
    public static final Logger2 LOG = new Logger2(Logger2.createTag(""));
    public final LinkedList migrations;
    public final LinkedList callbacks;

    public DatabaseOpenHelper(Context context, String name, int version) {
        // A null cursor factory makes queries use the default cursor.
        super(context, name, null, version);
        this.migrations = new LinkedList();
        this.callbacks = new LinkedList();
        // These run inside the superclass constructor, so fields a subclass initialises in its own
        // constructor are not yet set when they execute.
        this.defineTables();
        this.defineIndexes();
    }

    public abstract void defineTables();

    public abstract void defineIndexes();

    public final void addMigration(SafeMigration migration) {
        this.migrations.add(migration);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        LOG.info("DataHelper.OpenHelper onCreate database");
        // The lists are raw, so an element that is not a Migration fails here with
        // ClassCastException.
        for(Migration migration : (List<Migration>) this.migrations) {
            migration.create(db);
        }

        // Callbacks run only after every migration has created its part of the schema.
        for(DatabaseCallback callback : (List<DatabaseCallback>) this.callbacks) {
            callback.onCreate();
        }
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            // SQLite keeps foreign keys off per connection, so this must be set on every open;
            // read-only connections skip it.
            db.execSQL("PRAGMA foreign_keys=ON;");
            Cursor cursor = db.rawQuery("PRAGMA foreign_keys", null);
            if (cursor.moveToFirst()) {
                ChooseDirectoryDialog.logValue("SQLite foreign key support (1 is on, 0 is off): ", cursor.getInt(0), LOG);
            } else {
                LOG.info("SQLite foreign key support NOT AVAILABLE");
            }

            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LOG.info(LinkOpener.concat(oldVersion, newVersion, "SQLiteOpenHelper onUpgrade, ", " -> "));
        for(Migration migration : (List<Migration>) this.migrations) {
            // Each migration receives only the old version and decides itself which steps to
            // apply; newVersion is used just in the log line.
            migration.upgrade(db, oldVersion);
        }

        for(DatabaseCallback callback : (List<DatabaseCallback>) this.callbacks) {
            callback.onUpgrade();
        }
    }

    public interface Migration {
        void create(SQLiteDatabase db);

        void upgrade(SQLiteDatabase db, int version);
    }

    public interface DatabaseCallback {
        void onCreate();

        void onUpgrade();
    }

    public abstract static class SafeMigration implements Migration {
        /**
         * Lets DDL be re-run, such as an ALTER TABLE ADD COLUMN that already ran. Only an
         * SQLiteException whose message contains "duplicate column name" is swallowed and logged;
         * every other error is rethrown.
         */
        public static void execSafely(SQLiteDatabase db, String sql) {
            try {
                db.execSQL(sql);
            } catch (SQLiteException e) {
                if (e.getMessage() != null && e.getMessage().contains("duplicate column name")) {
                    LOG.info("Ignore this exception since the column already exists");
                    LOG.warn(null, e);
                } else {
                    throw e;
                }
            }

        }
    }
}
