/*
 * Updates favorite rows that match a given content text in the background, refreshing their add
 * time and optionally their label. It then reports to an optional Listener whether any row
 * matched. The constructor keeps the application context and builds a FavoriteDao.
 */
package app.data.tasks;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.database2.AppDatabaseHelper;
import app.favorites.FavoriteDao;
import app.task.AsyncTaskWrapper;

public final class UpdateFavoriteLabelTask extends AsyncTaskWrapper {

    public final String content;

    public final String label;

    public final FavoriteDao dbHelper;

    @SuppressLint("StaticFieldLeak")
    public final Context appContext;

    public Listener listener;

    public UpdateFavoriteLabelTask(final Context context,
                                   final String content, final String label) {
        appContext = context.getApplicationContext();
        this.dbHelper = new FavoriteDao(context);
        this.content = content;
        this.label = label;
    }

    @Override
    public final Object runInBackground(final Object[] params) {
        SQLiteDatabase db = ((AppDatabaseHelper) this.dbHelper.databaseHelper).getWritableDatabase();
        ContentValues values = new ContentValues();
        // The add time is refreshed on every call, even when no label is given.
        values.put("add_time_utc", System.currentTimeMillis());
        // A null or empty label leaves the stored label as it is, so only the timestamp changes.
        if (!TextUtils.isEmpty(this.label)) {
            values.put("label", this.label);
        }
        // Rows are matched by exact content text, so every favorite row holding this content is
        // updated.
        int rows = db.update("favorite", values, "content = ?", new String[]{this.content });
        // The result is false when no favorite has this content.
        return rows > 0;
    }

    @Override
    public final void onPostRun(final Object rv) {
        Boolean result = (Boolean) rv;
        if (this.listener != null) {
            this.listener.onResult(result);
        }
    }

    @Override
    public final void onPreRun() {}

    public interface Listener {
        void onResult(boolean result);
    }
}
