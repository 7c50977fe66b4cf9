/*
 * Deletes the favorite rows whose ids are in the ids field, issuing one delete per id, and on
 * success asks the presenter behind the listener to reload the favorites. The arguments passed to
 * runInBackground are ignored, and ids and favoriteStore must be set before the task runs. A
 * failure is only logged, so the list on screen is not refreshed then.
 */
package app.qrcode.tasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.lifecycle.BaseAsyncTask;
import com.welvelix.scanner.qrcode.main.ui.presenter.FavoritesPresenter;
import app.favorites.FavoriteDao;

import java.util.Collection;
import java.util.Iterator;

public final class DeleteFavoritesTask extends BaseAsyncTask<Long, Void, Boolean> {
    @SuppressLint("StaticFieldLeak")
    public Context context;
    public Collection<Long> ids;
    public FavoriteDao favoriteStore;
    public DeleteFavoritesListener listener;

    @Override
    public final Boolean runInBackground(Long... longs) {
        // Counts the ids whose delete removed a row. Example: ids {3, 7, 7} gives one removal for
        // 3, one for the first 7 and none for the second, so the count is 2 against a size of 3
        // and the result is false. An empty collection gives 0 == 0 and true.
        int deleteCount = 0;
        Iterator<Long> iterator = ids.iterator();

        // Runs one pass per id and returns on the pass after the iterator is exhausted.
        while (true) {
            boolean result = false;

            if (iterator.hasNext()) {
                long id = iterator.next();
                SQLiteDatabase db = favoriteStore.dbHelper.getWritableDatabase();
                String where = "_id=?";
                int deletedCount = db.delete("favorite", where, new String[]{String.valueOf(id)});
                if (deletedCount > 0) {
                    ++deleteCount;
                }
            } else {
                // Succeeds only when every id was deleted.
                if (deleteCount == ids.size()) {
                    result = true;
                }

                return result;
            }
        }
    }

    @Override
    public final void onResult(Boolean result) {
        if (listener != null) {
            // The listener must be a FavoritesPresenter.FavoritesDeleteCallback, or this cast
            // throws ClassCastException.
            FavoritesPresenter.FavoritesDeleteCallback listener = (FavoritesPresenter.FavoritesDeleteCallback) this.listener;
            if (!result) {
                FavoritesPresenter.LOG.error("Failed to delete favorites!", null);
            } else {
                FavoritesPresenter context = listener.presenter;
                context.loadFavorites();
            }
        }
    }

    @Override
    public final void onBeforeRun() {
    }

    public interface DeleteFavoritesListener {
    }
}
