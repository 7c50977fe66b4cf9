/*
 * Adds a scanned result's content to the favorite table on a background thread, unless a row with
 * the same content already exists. It then reports back through an optional Listener. The
 * constructor keeps the application context, builds a FavoriteDao and stores the item and label.
 * runInBackground does the lookup and the insert, and onPostRun passes its boolean and the
 * succeeded flag to the listener.
 */
package app.data.tasks;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database2.AppDatabaseHelper;
import app.favorites.FavoriteDao;
import app.task.AsyncTaskWrapper;

import qrscan.result.CryptoContext;
import qrscan.result.ScanResultItem;

public final class AddFavoriteTask extends AsyncTaskWrapper {

    public final ScanResultItem item;
    public final String label;

    public final FavoriteDao dbHelper;
    @SuppressLint("StaticFieldLeak")
    public final Context appContext;

    public Listener listener;

    /**
     * Whether the content was not yet a favorite, so an insert was attempted.
     */
    public boolean succeeded = false;

    public AddFavoriteTask(final Context context, ScanResultItem item, String label) {
        appContext = context.getApplicationContext();
        this.dbHelper = new FavoriteDao(context);
        this.item = item;
        this.label = label;
    }

    @Override
    public final Object runInBackground(final Object[] params) {
        // This becomes true when the content was already a favorite or when the insert returned a
        // row id. It is false when item is null or the insert failed. It is the value handed to
        // onPostRun.
        boolean duplicated = false;
        if (item != null) {
            CryptoContext data = this.item.data;
            // A negative id means no favorite row holds this content yet.
            long id = dbHelper.findIdByContent((String) data.engine);
            if (id >= 0) {
                duplicated = true;
            }
            if (!duplicated) {
                final int type = this.item.type.value;

                final ContentValues values = new ContentValues();
                values.put("content_type", type);
                values.put("content", (String) data.engine);
                values.put("format", data.keyLength);
                values.put("label", this.label);
                // The add time is the current wall-clock time in milliseconds since the epoch.
                values.put("add_time_utc", System.currentTimeMillis());

                SQLiteDatabase db = ((AppDatabaseHelper) dbHelper.databaseHelper).getWritableDatabase();
                id = db.insert("favorite", null, values);
                // SQLiteDatabase.insert returns -1 on failure, so this is true only when a row was
                // stored.
                duplicated = id >= 0;
                succeeded = true;
            } else {
                succeeded = false;
            }
        }
        return duplicated;
    }

    @Override
    public final void onPostRun(final Object rv) {
        Boolean result = (Boolean) rv;
        // The listener is optional and must be set before the task completes, or the result is not
        // delivered.
        if (listener != null) {
            listener.onResult(result, succeeded);
        }
    }

    @Override
    public final void onPreRun() {}

    public interface Listener {
        void onResult(boolean result, boolean succeeded);
    }
}
