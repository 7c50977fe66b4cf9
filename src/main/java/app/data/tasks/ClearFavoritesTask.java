/*
 * Deletes every row of the favorite table in the background and updates the favorites presenter's
 * view before and after. There is no constructor, so all fields are assigned from outside.
 * dbHelper must be set before the task runs. A null presenterCallback or a null view only skips
 * the UI steps.
 */
package app.data.tasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database2.AppDatabaseHelper;
import app.favorites.FavoriteDao;
import app.cast.ui.CastSessionView;
import app.task.AsyncTaskWrapper;

import com.welvelix.scanner.qrcode.main.ui.presenter.FavoritesPresenter;

public final class ClearFavoritesTask extends AsyncTaskWrapper {

    @SuppressLint("StaticFieldLeak")
    public Context appContext;
    public FavoriteDao dbHelper;
    public FavoritesPresenter.ClearCallback presenterCallback;

    @Override
    public final Object runInBackground(final Object[] params) {
        SQLiteDatabase db = ((AppDatabaseHelper) this.dbHelper.databaseHelper).getWritableDatabase();
        db.delete("favorite", null, null);
        // The result is always true, so setConnected receives true whenever it is reached.
        return true;
    }

    @Override
    public final void onPostRun(final Object rv) {
        Boolean result = (Boolean) rv;
        if (this.presenterCallback != null) {
            boolean succeeded = result;
            FavoritesPresenter presenter = this.presenterCallback.presenter;
            CastSessionView view = (CastSessionView) presenter.view;
            if (view != null) {
                // showLoading runs on the presenter before the view is updated, and only while a
                // view is attached.
                presenter.showLoading();
                view.setConnected(succeeded);
            }
        }
    }

    @Override
    public final void onPreRun() {
        if (this.presenterCallback != null) {
            CastSessionView view = (CastSessionView) this.presenterCallback.presenter.view;
            if (view != null) {
                // Before the delete starts, the view is given this task's taskId.
                view.showTitle(this.taskId);
            }
        }
    }
}
