/*
 * Reads every host value of the desktop_mode table into a list, using the readable database of the
 * inherited dbHelper. Each cursor row adds one entry, so duplicate hosts stay in the list.
 */
package app.db.tables;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The desktop_mode table as a set of keys: the hosts that open in desktop mode.
 */
public final class StringTable extends LookupDao {
    public StringTable(Context context, SQLiteOpenHelper databaseHelper) {
        super(context, databaseHelper);
    }

    @NonNull
    @Override
    public List<String> loadAll() {
        ArrayList<String> hosts = new ArrayList<>();
        Cursor cursor = null;
        try {
            // With no selection, grouping or order, all rows come back in whatever order the
            // database yields them.
            cursor = dbHelper.getReadableDatabase().query("desktop_mode", new String[]{"host"}, null, null, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                hosts.add(cursor.getString(0));
            }
        } finally {
            // The cursor stays null if the query throws, so it is only closed when it was opened;
            // the exception still propagates.
            if (cursor != null) {
                cursor.close();
            }
        }
        return hosts;
    }
}
