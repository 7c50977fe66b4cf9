/*
 * Loads every row of the encrypted table into records, decoding the third column from Base64. It
 * then picks the record whose name is the longest substring of a given string. Cursor and database
 * are closed before matching, so matching works only on the in-memory list.
 */
package app.crypto2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database3.EncryptedDatabase;
import app.records.EncryptedRecord;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Iterator;

public final class EncryptedEntryStore {
    /**
     * Returns null when no row's name occurs in str. On equal lengths the earlier row wins,
     * because only a strictly longer name replaces the current best. Example: names "mail" and
     * "mail.app" checked against "open mail.app" give "mail.app".
     */
    public static EncryptedRecord findEncryptedEntry(Context context, String str) throws GeneralSecurityException, IOException {
        EncryptedRecord best = null;
        EncryptedDatabase encryptedDatabase = new EncryptedDatabase(context);
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase readableDatabase = encryptedDatabase.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = readableDatabase.rawQuery("Select * FROM encrypted", null);
            for (boolean moveToFirst = cursor.moveToFirst(); moveToFirst; moveToFirst = cursor.moveToNext()) {
                EncryptedRecord record = new EncryptedRecord();
                record.id = cursor.getInt(0);
                record.name = cursor.getString(1);
                record.value = Base64Encoder.decode(cursor.getString(2));
                arrayList.add(record);
            }
        } catch (Throwable th) {
            // On failure both the cursor and the database are closed before rethrowing, so neither
            // handle is left open.
            if (cursor != null) {
                cursor.close();
            }
            encryptedDatabase.close();
            throw th;
        }
        cursor.close();
        encryptedDatabase.close();
        Iterator it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            EncryptedRecord candidate = (EncryptedRecord) it.next();
            if (str.contains(candidate.name)) {
                if (best == null) {
                    best = candidate;
                } else if (best.name.length() < candidate.name.length()) {
                    best = candidate;
                }
            }
        }
        return best;
    }

    public interface Callback {
    }

}
