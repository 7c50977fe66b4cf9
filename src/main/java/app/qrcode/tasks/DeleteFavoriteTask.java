/*
 * Deletes one favorite row by its _id on a background thread and reports to the optional listener
 * whether a row was removed.
 */
package app.qrcode.tasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.lifecycle.BaseAsyncTask;
import app.favorites.FavoriteDao;

public final class DeleteFavoriteTask extends BaseAsyncTask<Long, Void, Boolean> {
    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public final FavoriteDao favoriteStore;
    public DeleteFavoriteListener listener;

    public DeleteFavoriteTask(Context context) {
        this.context = context.getApplicationContext();
        this.favoriteStore = new FavoriteDao(context);
    }

    @Override
    public final Boolean runInBackground(Long... longs) {
        // Only the first argument is read; an empty argument array throws
        // ArrayIndexOutOfBoundsException here.
        long id = longs[0];
        SQLiteDatabase db = favoriteStore.dbHelper.getWritableDatabase();
        String where = "_id=?";
        int deleteRet = db.delete("favorite", where, new String[]{String.valueOf(id)});
        // True when at least one row matched the id; an id with no row gives false.
        return deleteRet > 0;
    }

    @Override
    public final void onResult(Boolean deleted) {
        if (listener != null) {
            listener.onResult(deleted);
        }
    }

    @Override
    public final void onBeforeRun() {
    }

    public interface DeleteFavoriteListener {
        void onResult(boolean result);
    }
}
