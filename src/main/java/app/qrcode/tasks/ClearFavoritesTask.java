/*
 * Deletes every row of the favorite table on a background thread and drives a favorites view
 * through the presenter reached from the listener. Before the run, onBeforeRun tells the view that
 * clearing started and passes taskId. After the run, onResult reloads the favorites and then
 * reports the outcome to the view. All fields are public and set by the caller, and favoriteStore
 * must be set before the task runs.
 */
package app.qrcode.tasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ui.FavoritesView;
import app.lifecycle.BaseAsyncTask;
import com.welvelix.scanner.qrcode.main.ui.presenter.FavoritesPresenter;
import app.favorites.FavoriteDao;

public final class ClearFavoritesTask extends BaseAsyncTask<Void, Void, Boolean> {
    @SuppressLint("StaticFieldLeak")
    public Context context;
    public FavoriteDao favoriteStore;
    public ClearFavoritesListener listener;

    @Override
    public final Boolean runInBackground(Void... voids) {
        SQLiteDatabase writableDatabase = favoriteStore.dbHelper.getWritableDatabase();
        writableDatabase.delete("favorite", null, null);
        // Always true because the count from delete is not checked, so clearing an already empty
        // table also reports success.
        return Boolean.TRUE;
    }

    @Override
    public final void onResult(Boolean result) {
        if (listener != null) {
            boolean success = result;
            // The listener must be a FavoritesPresenter.FavoritesAddCallback, or this cast throws
            // ClassCastException.
            FavoritesPresenter.FavoritesAddCallback checkCallback = (FavoritesPresenter.FavoritesAddCallback) listener;
            FavoritesPresenter presenter = checkCallback.presenter;
            FavoritesView view = (FavoritesView) presenter.view;
            // A null view means nothing is attached, so neither the reload nor the completion call
            // happens.
            if (view != null) {
                // The reload is started before the view hears the outcome.
                presenter.loadFavorites();
                view.onClearFavoritesComplete(success);
            }
        }
    }

    @Override
    public final void onBeforeRun() {
        if (listener != null) {
            // Same cast as in onResult, with the same requirement on the listener type.
            FavoritesPresenter.FavoritesAddCallback checkCallback = (FavoritesPresenter.FavoritesAddCallback) listener;
            FavoritesPresenter context = checkCallback.presenter;
            FavoritesView view = (FavoritesView) context.view;
            if (view != null) {
                view.onClearFavoritesStart(taskId);
            }
        }
    }

    public interface ClearFavoritesListener {
    }
}
