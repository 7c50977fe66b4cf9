/*
 * Stores page visits in browser_history and reads them back by URL keyword, through the database
 * helper handed to the superclass. saveVisit first looks the URL up, then either refreshes the
 * existing row's title and visit time or inserts a new row, so each URL keeps a single row.
 * queryHistory returns an open cursor over the matches, newest visit first, and the caller has to
 * close it.
 */
package app.history3;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.net.URL;

import base.ProgressListener;
import app.database.BrowserDatabase;
import app.log2.MainThreadRunner;
import app.storage.MultiCallback;
import util.CommonUtils;

public final class HistoryStore extends ProgressListener {
    public HistoryStore(Context context) {
        super(context, BrowserDatabase.getInstance(MainThreadRunner.application));
    }

    public final void saveVisit(URL url, String title) {
        // The cursor is read only for its row count, and it is closed on both the normal path and
        // the failing path.
        Cursor cursor = this.dbHelper.getReadableDatabase().query("browser_history", new String[]{"_id"}, "url = ?", new String[]{url.toString()}, null, null, null);
        boolean exists;
        try {
            exists = cursor.getCount() > 0;
        } catch (Throwable th) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        cursor.close();
        ContentValues values;
        // An existing row keeps its url and host. Only the title and last_visit_time_utc are
        // rewritten.
        if (exists) {
            SQLiteDatabase writable = this.dbHelper.getWritableDatabase();
            values = MultiCallback.contentValuesOf("title", title);
            values.put("last_visit_time_utc", Long.valueOf(System.currentTimeMillis()));
            writable.update("browser_history", values, "url = ?", new String[]{url.toString()});
            return;
        }
        // A new row takes its host from the URL itself, because the host column is NOT NULL.
        values = new ContentValues();
        values.put("url", url.toString());
        values.put("host", url.getHost());
        values.put("title", title);
        values.put("last_visit_time_utc", Long.valueOf(System.currentTimeMillis()));
        this.dbHelper.getWritableDatabase().insert("browser_history", null, values);
    }

    public final Cursor queryHistory(String keyword) {
        String selection = keyword;
        if (keyword == null) {
            selection = "";
        }
        // A null keyword becomes empty, which gives the pattern %% and matches every row. The
        // keyword news gives %news%.
        return this.dbHelper.getReadableDatabase().query("browser_history", new String[]{"_id", "url", "host", "title"}, "url LIKE ?", new String[]{CommonUtils.concat3("%", selection, "%")}, null, null, "last_visit_time_utc DESC", null);
    }
}
