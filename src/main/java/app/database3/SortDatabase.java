/*
 * Holds a sort table mapping a path to an integer type, plus a static helper that reads that table
 * for one path. The helper consults the default shared preferences first. It opens explorer.db at
 * version 6 only when the path is in the sortby_only_this set and is not empty.
 */
package app.database3;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public final class SortDatabase extends SQLiteOpenHelper {

    public SortDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // query to create sort table
        String CREATE_PRODUCTS_TABLE = "CREATE TABLE sort" + "(path TEXT PRIMARY KEY,type INTEGER)";

        // create sort table
        db.execSQL(CREATE_PRODUCTS_TABLE);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Unlike onCreate, an upgrade keeps existing sort rows and only adds the table when it is
        // missing.
        db.execSQL("CREATE TABLE IF NOT EXISTS sort(path TEXT PRIMARY KEY,type INTEGER)");
    }

    public static void applySortOverride(Context context, String path) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences sharedPref = preferences;
        Set<String> strSet = sharedPref.getStringSet("sortby_only_this", new HashSet<String>());

        // Integer.parseInt throws NumberFormatException if the stored sortby value is not numeric;
        // when absent it defaults to "0".
        int i = Integer.parseInt(sharedPref.getString("sortby", "0"));

        boolean b = strSet.contains(path);

        boolean v = b;

        if (!v) return;

        SortDatabase db = new SortDatabase(context, "explorer.db", null, 6);

        int result = 0;
        String childCount;
        if (!TextUtils.isEmpty(path)) {
            childCount = "Select * FROM sort WHERE path= ?";
            Cursor c2 = db.getReadableDatabase().rawQuery(childCount, new String[]{path});

            // With no row for the path, result stays 0.
            if (c2.moveToFirst()) {
                String sortPath = c2.getString(0);
                result = c2.getInt(1);
            }
            c2.close();
            db.close();
        } else {
            return;
        }
    }
}
