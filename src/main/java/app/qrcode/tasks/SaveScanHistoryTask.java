/*
 * Records a scan result in the scan_history table on a background thread. New content text gets a
 * new row with its type, content, format and scan time, while content already present only has its
 * scan time set to now. The lookup goes through ScanHistoryDao.findIdByContent. There is no
 * listener and onResult does nothing, so the outcome is not reported to callers.
 */
package app.qrcode.tasks;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.lifecycle.BaseAsyncTask;
import app.qrcode.ResultHandler;
import scan.ScanContent;
import app.favorites.ScanHistoryDao;

public final class SaveScanHistoryTask extends BaseAsyncTask<Void, Void, Boolean> {
    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public final ScanHistoryDao historyStore;

    public final ResultHandler item;

    public SaveScanHistoryTask(Context context, ResultHandler item) {
        this.context = context.getApplicationContext();
        this.historyStore = new ScanHistoryDao(context);
        this.item = item;
    }

    @Override
    public final Boolean runInBackground(Void... voids) {
        boolean result = false;

        // A null item skips all database work and returns false.
        if (item != null) {
            ScanContent result1 = item.result;
            // The cast requires the result text to be a String.
            String content = (String) result1.text;
            long idByContent = historyStore.findIdByContent(content);
            SQLiteOpenHelper dbHelper = historyStore.dbHelper;
            // A negative id means the content is absent, so a row is inserted; any id of 0 or more
            // is updated in place.
            if (idByContent < 0L) {
                int type = item.type.value;
                ContentValues values = new ContentValues();
                values.put("content_type", type);
                values.put("content", content);
                values.put("format", result1.format);
                values.put("scan_time_utc", System.currentTimeMillis());

                SQLiteDatabase database = dbHelper.getWritableDatabase();
                long rowId = database.insert("scan_history", null, values);
                // insert returns -1 on failure, which leaves result false.
                if (rowId >= 0) {
                    result = true;
                }
            } else {
                // Already in the history: only refresh the scan time.
                SQLiteDatabase database = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                long scanTime = System.currentTimeMillis();
                values.put("scan_time_utc", scanTime);
                database.update("scan_history", values, "_id = ?", new String[]{String.valueOf(idByContent)});
                // Reported as success whatever update returns.
                result = true;
            }
        }

        return result;
    }

    @Override
    public final void onBeforeRun() {
    }

    @Override
    public final void onResult(Boolean result) {
    }
}
