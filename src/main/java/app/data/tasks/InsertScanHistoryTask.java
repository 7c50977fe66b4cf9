/*
 * Records a scan in the scan_history table in the background. New content gets a row, and content
 * already present only has its scan time refreshed, so each content keeps a single row. The
 * constructor keeps the application context and builds a ScanHistoryDao. Nothing is done with the
 * result on the UI thread.
 */
package app.data.tasks;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database2.AppDatabaseHelper;
import app.favorites.ScanHistoryDao;
import app.task.AsyncTaskWrapper;

import qrscan.result.CryptoContext;
import qrscan.result.ScanResultItem;

public final class InsertScanHistoryTask extends AsyncTaskWrapper {

    public final ScanHistoryDao dbHelper;

    public final ScanResultItem item;

    @SuppressLint("StaticFieldLeak") public final Context appContext;

    public InsertScanHistoryTask(final Context context, ScanResultItem item) {
        appContext = context.getApplicationContext();
        this.dbHelper = new ScanHistoryDao(context);
        this.item = item;
    }

    @Override
    public final Object runInBackground(final Object[] params) {
        // The result stays false when item is null.
        boolean result = false;

        if (this.item != null) {
            CryptoContext data = this.item.data;
            // A negative id means the content has no history row yet.
            long id = this.dbHelper.findIdByContent((String) data.engine);

            ContentValues values;
            SQLiteDatabase db;
            if (id < 0) {
                final int type = this.item.type.value;

                values = new ContentValues();
                values.put("content_type", type);
                values.put("content", (String) data.engine);
                values.put("format", data.keyLength);
                values.put("scan_time_utc", System.currentTimeMillis());

                db = ((AppDatabaseHelper) this.dbHelper.databaseHelper).getWritableDatabase();
                id = db.insert("scan_history", null, values);
                // insert returns -1 on failure, so the result is true only for a stored row.
                result = id >= 0;

            } else {
                db = ((AppDatabaseHelper) this.dbHelper.databaseHelper).getWritableDatabase();
                values = new ContentValues();
                values.put("scan_time_utc", System.currentTimeMillis());
                // Only the timestamp changes. The type and format of the stored row stay as first
                // recorded.
                db.update("scan_history", values, "_id = ?", new String[]{ String.valueOf(id) });

                // The result is set to true whatever number of rows the update touched.
                result = true;
            }
        }

        return result;
    }

    @Override
    public final void onPostRun(final Object rv) {
    }

    @Override
    public final void onPreRun() {}
}
