/*
 * Removes one favorite row by its _id in the background and tells an optional Listener whether a
 * row was deleted. The id arrives as the first task parameter.
 */
package app.data.tasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database2.AppDatabaseHelper;
import app.favorites.FavoriteDao;
import app.task.AsyncTaskWrapper;

public final class DeleteFavoriteTask extends AsyncTaskWrapper {

    public final FavoriteDao dbHelper;

    @SuppressLint("StaticFieldLeak")
    public final Context appContext;

    public Listener listener;

    public DeleteFavoriteTask(final Context context) {
        appContext = context.getApplicationContext();
        this.dbHelper = new FavoriteDao(context);
    }

    @Override
    public final Object runInBackground(final Object[] params) {
        // params must be a Long[] whose first element is the id. Any other array type fails this
        // cast.
        long id = ((Long[]) params)[0];

        SQLiteDatabase db = ((AppDatabaseHelper) this.dbHelper.databaseHelper).getWritableDatabase();
        int count = db.delete("favorite", "_id=?", new String[]{ String.valueOf(id) });
        // A count of zero means no favorite had that id.
        return count > 0;
    }

    @Override
    public final void onPostRun(final Object rv) {
        Boolean result = (Boolean) rv;
        if (this.listener != null) {
            this.listener.onResult(result);
        }
    }

    @Override
    public final void onPreRun() {
    }

    public interface Listener {
        void onResult(boolean result);
    }
}
