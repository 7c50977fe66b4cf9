/*
 * Updates the favorite rows whose content equals the given text on a background thread. It sets
 * add_time_utc to now and also sets the label when one is given. The optional listener is then
 * told whether any row changed.
 */
package app.qrcode.tasks;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.lifecycle.BaseAsyncTask;
import app.favorites.FavoriteDao;

public final class UpdateFavoriteLabelTask extends BaseAsyncTask<Void, Void, Boolean> {
    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public final FavoriteDao favoriteStore;
    public final String content;
    public final String label;
    public UpdateLabelListener listener;

    public UpdateFavoriteLabelTask(Context context, String content, String label) {
        this.context = context.getApplicationContext();
        this.favoriteStore = new FavoriteDao(context);
        this.content = content;
        this.label = label;
    }

    @Override
    public final Boolean runInBackground(Void... voids) {
        SQLiteDatabase db = favoriteStore.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        long currentTime = System.currentTimeMillis();
        values.put("add_time_utc", currentTime);
        // A null or empty label leaves the stored label unchanged, so the update only refreshes
        // the time.
        if (!TextUtils.isEmpty(label)) {
            values.put("label", label);
        }
        String where = "content = ?";
        // Matches on the content column, so every favorite row with exactly this text is updated;
        // content with no row gives false.
        int updatedRows = db.update("favorite", values, where, new String[]{content});
        return updatedRows > 0;
    }

    @Override
    public final void onResult(Boolean updated) {
        if (listener != null) {
            listener.onResult(updated);
        }
    }

    @Override
    public final void onBeforeRun() {
    }

    public interface UpdateLabelListener {
        void onResult(boolean result);
    }
}
