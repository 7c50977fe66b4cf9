/*
 * Stores one password per folder path in the encrypted table of explorer.db at schema version 6,
 * Base64-encoding the password on write and decoding it on read. getEncrypted looks up a path, and
 * updateEncrypted rewrites a row found by id. An upgrade drops and recreates only this table,
 * discarding its rows.
 */
package app.database3;

import app.crypto2.Base64Encoder;
import app.records.EncryptedRecord;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class EncryptedDatabase extends SQLiteOpenHelper {

    public final Context mContext;

    /** Constructor */
    public EncryptedDatabase(Context c) {
        super(c, "explorer.db", null, 6);
        this.mContext = c;

    }

    /** Method to get the encrypted base */
    public final EncryptedRecord getEncrypted(String path) throws GeneralSecurityException, IOException {
        // query to get the encrypted base
        String selectQuery = "Select * FROM encrypted WHERE path= ?";
        SQLiteDatabase db = this.getReadableDatabase();
        // The path is bound as a query parameter. String.valueOf turns a null path into the text
        // "null", so a null lookup searches for that literal.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(path)});
        EncryptedRecord file = new EncryptedRecord();

        EncryptedRecord result;
        try {
            if (cursor.moveToFirst()) {
                file.id = cursor.getInt(0);
                file.name = cursor.getString(1);
                file.value = Base64Encoder.decode(cursor.getString(2));
                result = file;
            } else {
                result = null;
            }
        } finally {
            // Closing in finally releases the cursor even when decoding throws and the exception
            // propagates to the caller.
            cursor.close();
        }

        return result;
    }

    /** Method to update the encrypted base */
    public final void updateEncrypted(EncryptedRecord oldFile, EncryptedRecord newFile) throws GeneralSecurityException, IOException {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("_id", newFile.id);
        values.put("path", newFile.name);
        values.put("password", Base64Encoder.encode(newFile.value));

        // The row is found by oldFile's id while newFile supplies every column, so the id and the
        // path can both change in one call. When no row has that id, nothing is written.
        sqLiteDatabase.update("encrypted", values, "_id" + " = ?", new String[]{oldFile.id + ""});
    }


    @Override
    public final void onCreate(SQLiteDatabase db) {
        // create folder encryption base table
        String CREATE_TABLE = "CREATE TABLE encrypted" + "(_id INTEGER PRIMARY KEY,path TEXT,password TEXT)";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if it exists
        db.execSQL("DROP TABLE IF EXISTS " + "encrypted");

        // recreate table
        String CREATE_TABLE = "CREATE TABLE encrypted" + "(_id INTEGER PRIMARY KEY,path TEXT,password TEXT)";
        db.execSQL(CREATE_TABLE);
    }
}
