/*
 * Manages a sort table of path and type in explorer.db and looks up a per-folder sort choice.
 * applySortOverride reads the global sortby preference. Only when the path is listed in the
 * sortby_only_this set does it open the database, query the row for that path and copy its path
 * and type into local values; it closes the helper afterwards.
 */
package app.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("WeakerAccess")
public final class SortDatabaseHelper extends SQLiteOpenHelper {
    public SortDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public static void applySortOverride(Context context, String path) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Set<String> applyThis = preferences.getStringSet("sortby_only_this", new HashSet<>());
        boolean applyToThis = applyThis.contains(path);

        // The preference is stored as text and parsed, with a default of "0"; a non-numeric value
        // throws NumberFormatException.
        int sortby = Integer.parseInt(preferences.getString("sortby", "0"));

        if (applyToThis) {
            // Opens the same file name and version that EncryptedDatabaseHelper uses.
            SortDatabaseHelper helper = new SortDatabaseHelper(context, "explorer.db", null, 6);

            // A null or empty path skips the query, but the helper is still closed.
            if (!TextUtils.isEmpty(path)) {
                String query = "Select * FROM sort WHERE path= ?";

                SQLiteDatabase db = helper.getReadableDatabase();

                Cursor cursor = db.rawQuery(query, new String[]{path});
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                    sortby = cursor.getInt(1);
                }
                cursor.close();
            }
            helper.close();
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // The query reads path from column 0 and type from column 1, following this column order.
        db.execSQL("CREATE TABLE sort(path TEXT PRIMARY KEY,type INTEGER)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Unlike a drop-and-recreate, this keeps existing sort rows across upgrades and only adds
        // the table where it is missing.
        db.execSQL("CREATE TABLE IF NOT EXISTS sort(path TEXT PRIMARY KEY,type INTEGER)");
    }
}
