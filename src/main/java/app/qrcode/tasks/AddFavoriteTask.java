/*
 * Adds a scanned result to the favorite table on a background thread, unless a row with the same
 * content text already exists. runInBackground looks the content up through FavoriteDao. It then
 * inserts a row with the type, content, format, label and current time in milliseconds, and
 * records in inserted whether an insert was attempted. onResult passes both the result and that
 * flag to callback, so callback must be set before the task finishes or the outcome is dropped.
 */
package app.qrcode.tasks;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.lifecycle.BaseAsyncTask;
import app.qrcode.ResultHandler;
import scan.ScanContent;
import app.favorites.FavoriteDao;

public final class AddFavoriteTask extends BaseAsyncTask<Void, Void, Boolean> {
    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public final FavoriteDao dbHelper;
    public final ResultHandler item;
    public final String label;
    public boolean inserted = false;

    public ResultCallback callback;

    public AddFavoriteTask(Context context, ResultHandler item, String label) {
        // The field keeps the application context, while the DAO on the next line is built from
        // the context the caller passed in.
        this.context = context.getApplicationContext();
        this.dbHelper = new FavoriteDao(context);
        this.item = item;
        this.label = label;
    }

    @Override
    public final Boolean runInBackground(Void... voids) {
        boolean result = false;

        // A null item skips all database work and the task returns false.
        if (item != null) {
            ScanContent result1 = item.result;
            String content = (String) result1.text;

            long idByContent = dbHelper.findIdByContent(content);

            // findIdByContent gives a negative id when no row matches, so any id of 0 or more
            // means the content is already a favorite.
            boolean exists = idByContent >= 0;

            if (!exists) {
                int type = item.type.value;
                ContentValues values = new ContentValues();
                values.put("content_type", type);
                values.put("content", content);
                values.put("format", result1.format);
                values.put("label", label);
                values.put("add_time_utc", System.currentTimeMillis());

                SQLiteDatabase database = dbHelper.dbHelper.getWritableDatabase();
                long rowId = database.insert("favorite", null, values);
                // SQLiteDatabase.insert returns -1 on failure, which leaves result false.
                if (rowId >= 0) {
                    result = true;
                }

                // Set whenever an insert was attempted, so the callback can receive inserted true
                // with result false.
                inserted = true;
            } else {
                // An entry that is already a favorite counts as success.
                result = true;
                inserted = false;
            }
        }

        return result;
    }

    @Override
    public final void onBeforeRun() {
    }

    @Override
    public final void onResult(Boolean result) {
        if (callback != null) {
            callback.onResult(result, inserted);
        }
    }

    public interface ResultCallback {
        void onResult(boolean result, boolean inserted);
    }
}
