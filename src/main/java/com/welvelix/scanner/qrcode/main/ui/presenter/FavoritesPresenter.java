/*
 * Runs favorites database work for a CastSessionView through three task types: a load that queries
 * the favorite table, a delete for a set of ids, and a clear. Each start method builds its task
 * from the attached view's context, stores it in the matching field, links it to a shared callback
 * object and runs it with TaskUtils.executeParallel. The callbacks are a task's only way back to
 * the presenter. onDestroy cancels the stored tasks and nulls their callbacks, so a load that
 * still finishes closes its cursor instead of handing it to a view. onResume triggers the load.
 */
package com.welvelix.scanner.qrcode.main.ui.presenter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.task.AsyncTaskWrapper;
import app.cast.ui.CastSessionView;
import contract.FavoritesPresenterContract;
import app.favorites.FavoriteCursor;
import app.favorites.FavoriteDao;
import app.database2.AppDatabaseHelper;
import app.lifecycle2.Logger2;
import app.startup.AppInitializer;
import app.data.tasks.ClearFavoritesTask;
import app.data.tasks.DeleteFavoritesTask;
import app.util.TaskUtils;

import java.util.Set;

import app.mvp2.BasePresenter;
import app.mvp.MvpView;

public class FavoritesPresenter extends BasePresenter implements FavoritesPresenterContract {

    /**
     * Hold the latest task of each kind so onDestroy can cancel it; each stays null until its
     * first start and is reset to null in onDestroy.
     */
    public LoadFavoritesTask loadTask;
    public ClearFavoritesTask clearTask;
    public DeleteFavoritesTask deleteTask;
    /**
     * One callback per kind, created with the presenter and shared by every task of that kind that
     * it starts.
     */
    public final DeleteCallback deleteCallback = new DeleteCallback();
    public final LoadCallback loadCallback = new LoadCallback();
    public final ClearCallback clearCallback = new ClearCallback();

    @Override
    public void onBind(MvpView view) {
        // The view must be a CastSessionView or the cast throws; AppInitializer.getInstance is
        // called for its effect and its result is dropped.
        Context context = ((CastSessionView) view).getContext();
        AppInitializer.getInstance(context);
        context.getApplicationContext();
    }

    @Override
    public void onDestroy() {
        // Cancel first, then null the callback: a load that still reaches onPostRun then finds no
        // presenter and closes its cursor rather than reaching the view.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask.presenterCallback = null;
            loadTask = null;
        }
        if (clearTask != null) {
            clearTask.cancel(true);
            clearTask.presenterCallback = null;
            clearTask = null;
        }
        if (deleteTask != null) {
            deleteTask.cancel(true);
            deleteTask.presenterCallback = null;
            deleteTask = null;
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
        // Reloads the favorites each time the view resumes.
        showLoading();
    }

    @Override
    public void showLoading() {
        CastSessionView view = (CastSessionView) attachedView;
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        LoadFavoritesTask loadFavoritesTask = new LoadFavoritesTask();
        loadFavoritesTask.appContext = context.getApplicationContext();
        // The task keeps the application context, while the DAO is built from the view's own
        // context.
        loadFavoritesTask.dbHelper = new FavoriteDao(context);
        // Only the latest load is kept here. Calling again cancels the earlier load and overwrites
        // the reference, so onDestroy cancels just the latest one.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask.presenterCallback = null;
        }
        loadTask = loadFavoritesTask;
        loadFavoritesTask.presenterCallback = loadCallback;
        TaskUtils.executeParallel(loadFavoritesTask, new Void[0]);
    }

    @Override
    public void showDevices(Set set) {
        CastSessionView view = (CastSessionView) attachedView;
        // Nothing starts for a null or empty set, or when no view is attached.
        if (view != null && set != null && !set.isEmpty()) {
            Context context = view.getContext();
            DeleteFavoritesTask deleteFavoritesTask = new DeleteFavoritesTask();
            deleteFavoritesTask.appContext = context.getApplicationContext();
            deleteFavoritesTask.dbHelper = new FavoriteDao(context);
            deleteFavoritesTask.ids = set;
            // Unlike the load, an earlier delete is not cancelled here; its reference is
            // overwritten, so onDestroy reaches only the latest one.
            deleteTask = deleteFavoritesTask;
            deleteFavoritesTask.presenterCallback = deleteCallback;
            TaskUtils.executeParallel(deleteFavoritesTask, new Long[0]);
        }
    }

    @Override
    public void hideLoading() {
        // Starts the clear task; with no attached view the call does nothing.
        CastSessionView view = (CastSessionView) attachedView;
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        ClearFavoritesTask clearFavoritesTask = new ClearFavoritesTask();
        clearFavoritesTask.appContext = context.getApplicationContext();
        clearFavoritesTask.dbHelper = new FavoriteDao(context);
        clearTask = clearFavoritesTask;
        clearFavoritesTask.presenterCallback = clearCallback;
        TaskUtils.executeParallel(clearFavoritesTask, new Void[0]);
    }

    public static final Logger2 LOG = new Logger2("FavoritesPresenter");

    public final class DeleteCallback {
        public final FavoritesPresenter presenter = FavoritesPresenter.this;
    }

    /*
     * Gives the load task access to the presenter that started it.
     */
    public final class LoadCallback {
        public final FavoritesPresenter presenter = FavoritesPresenter.this;
    }

    public final class ClearCallback {
        public final FavoritesPresenter presenter = FavoritesPresenter.this;
    }

    /**
     * Queries all favorite rows in runInBackground and hands the wrapped cursor to the presenter's
     * view in onPostRun.
     */
    public static final class LoadFavoritesTask extends AsyncTaskWrapper {
        public FavoritesPresenter.LoadCallback presenterCallback;
        public Context appContext;
        public FavoriteDao dbHelper;

        @Override
        public void onPreRun() {
        }

        @Override
        public Object runInBackground(Object[] params) {
            // Reads every column of the favorite table, newest add_time_utc first; a null cursor
            // from the query yields a null result.
            SQLiteDatabase readableDatabase = ((AppDatabaseHelper) dbHelper.databaseHelper).getReadableDatabase();
            android.database.Cursor rawQuery = readableDatabase.query(
                    "favorite",
                    null, null, null, null, null, "add_time_utc DESC", null);
            if (rawQuery != null) {
                return new FavoriteCursor(rawQuery);
            }
            return null;
        }

        @Override
        public void onPostRun(Object favoriteCursor) {
            FavoriteCursor favoriteCursor2 = (FavoriteCursor) favoriteCursor;
            if (favoriteCursor2 != null) {
                // The view may have detached while the query ran, or the load was cancelled and
                // its callback dropped. In that case the cursor is not handed on and is closed.
                CastSessionView view = presenterCallback == null ? null
                        : (CastSessionView) presenterCallback.presenter.attachedView;
                if (view == null) {
                    favoriteCursor2.close();
                    return;
                }
                // The view receives the cursor through setPresenter, so it is not closed here.
                view.setPresenter(favoriteCursor2);
            } else {
                presenterCallback.getClass();
            }
        }
    }
}
