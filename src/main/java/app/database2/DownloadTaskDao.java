/*
 * Counts rows of the download_task table that match an optional SQL selection, reading through the
 * helper's readable database.
 */
package app.database2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;


public class DownloadTaskDao {

    public Context context;

    public AppDatabaseHelper dbHelper;

    @SuppressLint("Range")
    public final int countTasks(String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        int dataSize = 0;
        Cursor cursor = null;

        try {
            // A null selection counts all rows. The result is 0 when the cursor is null or empty,
            // and the cursor is closed on every exit path.
            cursor = db.query("download_task", new String[]{"COUNT(_id) AS item_count"}, selection, selectionArgs, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndex("item_count"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return dataSize;
    }

}
