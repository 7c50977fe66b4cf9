/*
 * Opens explorer.db at version 6 and keeps a table of path and password rows. Passwords are
 * decrypted with Crypto when a row is looked up by path and encrypted when a row is updated by id.
 * Crypto failures propagate to the caller as GeneralSecurityException or IOException.
 */
package app.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.security.GeneralSecurityException;

import crypto.Crypto;
import model.EncryptedEntry;

public final class EncryptedDatabaseHelper extends SQLiteOpenHelper {
    public final Context context;

    public EncryptedDatabaseHelper(Context context) {
        super(context, "explorer.db", null, 6);
        this.context = context;
    }

    public final EncryptedEntry getEncryptedByPath(String path) throws GeneralSecurityException,
            IOException {
        EncryptedEntry entry = null;
        String query = "Select * FROM encrypted WHERE path= ?";

        SQLiteDatabase db = this.getReadableDatabase();

        // String.valueOf turns a null path into the text "null", so the bound argument is never
        // null.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(path)});
        try {
            entry = new EncryptedEntry();
            // Only the first matching row is read, and a missing row returns null. A decryption
            // failure propagates after the finally block closes the cursor.
            if (cursor.moveToFirst()) {
                entry.id = cursor.getInt(0);
                entry.path = cursor.getString(1);
                entry.password = Crypto.decrypt(cursor.getString(2));
            } else {
                entry = null;
            }
        } finally {
            cursor.close();
        }
        return entry;
    }

    public final void updateEncrypted(EncryptedEntry where,
                                      EncryptedEntry entry) throws GeneralSecurityException,
            IOException {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The new entry's id is written as well, so the row found by where.id can take a different
        // id.
        values.put("_id", entry.id);
        values.put("path", entry.path);
        values.put("password", Crypto.encrypt(entry.password));

        db.update("encrypted", values, "_id = ?", new String[]{where.id + ""});
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(
                "CREATE TABLE encrypted(_id INTEGER PRIMARY KEY,path TEXT,password TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards all stored rows and recreates the same empty schema.
        db.execSQL("DROP TABLE IF EXISTS encrypted");
        db.execSQL(
                "CREATE TABLE encrypted(_id INTEGER PRIMARY KEY,path TEXT,password TEXT)");
    }
}
