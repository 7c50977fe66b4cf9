/*
 * Keeps an SQLite database with tab, encrypted and cloud tables, and reads and writes cloud rows
 * whose persist column passes through Crypto. Each cloud method first checks activity with
 * AppUtils.isContextValid and throws DatabaseNotReadyException if that check fails, so activity
 * must be set before any call. Rows are keyed by the CloudProvider ordinal stored in the service
 * column: loadCloud returns the first match, getAllClouds returns every row, and updateCloud
 * rewrites the rows of a given provider.
 */
package app.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalnolin.activities.LegacyMainActivity;

import java.util.ArrayList;

import crypto.Crypto;
import exception.DatabaseNotReadyException;
import app.vault.transfer.CloudProvider;
import model.CloudEntry;
import util.AppUtils;

@SuppressWarnings("WeakerAccess")
public final class CloudDatabaseHelper extends SQLiteOpenHelper {
    public CloudDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Must be set to a valid activity before any cloud method runs; it is used only for the
     * readiness check.
     */
    public LegacyMainActivity activity;

    public final CloudEntry loadCloud(CloudProvider service) throws DatabaseNotReadyException {
        if (!AppUtils.isContextValid(activity)) {
            throw new DatabaseNotReadyException();
        }

        CloudEntry entry = null;
        // The service is matched by its enum ordinal, so reordering CloudProvider changes which rows
        // match.
        String query = "Select * FROM cloud WHERE service= \"" + service.ordinal() + "\"";

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(query, null);
        // The entry is built up front and replaced by null when no row matches, so callers get
        // null for an unknown provider. Only the first matching row is read.
        entry = new CloudEntry();
        if (cursor.moveToFirst()) {
            entry.id = cursor.getInt(0);
            entry.service = service;
            try {
                // Column 2 is persist, following the onCreate order _id, service, persist. If
                // decryption fails, the entry is still returned with its id and service and an
                // empty persist.
                entry.persist = Crypto.decrypt(cursor.getString(2));
            } catch (Exception e) {
                e.printStackTrace();
                entry.persist = "";
                cursor.close();
                return entry;
            }
            cursor.close();
        } else {
            cursor.close();
            entry = null;
        }
        return entry;
    }

    public final ArrayList getAllClouds() throws DatabaseNotReadyException {
        if (!AppUtils.isContextValid(activity)) {
            throw new DatabaseNotReadyException();
        }

        ArrayList<CloudEntry> list = new ArrayList<>();
        String query = "Select * FROM cloud";

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = null;
        try {
            cursor = db.rawQuery(query, null);
            // An empty table skips the loop and returns an empty list.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    CloudEntry entry = new CloudEntry();
                    entry.id = cursor.getInt(0);
                    int cloud = cursor.getInt(1);
                    // Stored ordinals index CloudProvider.values(); an ordinal outside that range
                    // throws ArrayIndexOutOfBoundsException.
                    entry.service = CloudProvider.values()[cloud];
                    try {
                        entry.persist = Crypto.decrypt(cursor.getString(2));
                    } catch (Exception e) {
                        e.printStackTrace();
                        entry.persist = "";
                        list.add(entry);
                        // In this do-while, continue jumps to the moveToNext check, so a row that
                        // fails to decrypt is kept with an empty persist and the loop goes on.
                        continue;
                    }
                    list.add(entry);
                } while (cursor.moveToNext());
            }
        } finally {
            // Runs even when an out-of-range ordinal throws, so the cursor is always released.
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    public final void updateCloud(CloudProvider where, CloudEntry entry) throws DatabaseNotReadyException {
        if (!AppUtils.isContextValid(activity)) {
            throw new DatabaseNotReadyException();
        }

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The entry's id and service are written too, so the matched row can take a new id and
        // move to a different provider.
        values.put("_id", entry.id);
        values.put("service", entry.service.ordinal());
        try {
            values.put("persist", Crypto.encrypt(entry.persist));
        } catch (Exception e) {
            e.printStackTrace();
            values.put("persist", entry.persist);
        }

        // Matches by the old provider's ordinal as text; for example, ordinal 2 becomes "2", and
        // every row with that service is rewritten.
        db.update("cloud", values, "service = ?", new String[]{"" + where.ordinal()});
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // The column order here fixes the cursor indexes 0, 1 and 2 that the read methods rely on.
        db.execSQL("CREATE TABLE tab(tab_no INTEGER PRIMARY KEY,path TEXT,home TEXT)");
        db.execSQL("CREATE TABLE encrypted(_id INTEGER PRIMARY KEY,path TEXT,password TEXT)");
        db.execSQL("CREATE TABLE cloud(_id INTEGER PRIMARY KEY,service INTEGER,persist TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops all three tables and recreates them empty, losing stored rows.
        db.execSQL("DROP TABLE IF EXISTS tab");
        db.execSQL("DROP TABLE IF EXISTS encrypted");
        db.execSQL("DROP TABLE IF EXISTS cloud");
        onCreate(db);
    }
}
