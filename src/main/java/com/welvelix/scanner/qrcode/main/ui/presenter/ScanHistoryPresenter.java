/*
 * Runs scan history database work for a CastVolumeView through three task types: showPlaying loads
 * the history, showQueue deletes a set of ids, and showPaused clears it. Each method builds its
 * task from the attached view's context, stores it in a field, links it to a shared callback and
 * runs it with TaskUtils.executeParallel. onDestroy cancels the stored tasks and nulls their
 * callbacks, so a load that still finishes closes its cursor instead of passing it to a view. The
 * load joins each history row with matching favorites so the view can show favorite state.
 */
package com.welvelix.scanner.qrcode.main.ui.presenter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.task.AsyncTaskWrapper;
import app.cast.ui.CastVolumeView;
import contract.ScanHistoryPresenterContract;
import app.favorites.ScanHistoryCursor;
import app.favorites.ScanHistoryDao;
import app.database2.AppDatabaseHelper;
import app.lifecycle2.Logger2;
import app.data.tasks.ClearScanHistoryTask;
import app.data.tasks.DeleteScanHistoryTask;
import app.util.TaskUtils;

import java.util.Set;

import app.mvp2.BasePresenter;
import app.mvp.MvpView;

public class ScanHistoryPresenter extends BasePresenter implements ScanHistoryPresenterContract {

    /**
     * Latest started task of each kind, kept for cancellation in onDestroy; null before the first
     * start and after onDestroy.
     */
    public ClearScanHistoryTask clearTask;
    public LoadScanHistoryTask loadTask;
    public DeleteScanHistoryTask deleteTask;
    /**
     * Shared by all tasks of a kind; a task reaches the presenter only through its callback's
     * presenter field.
     */
    public final DeleteCallback deleteCallback = new DeleteCallback();
    public final LoadCallback loadCallback = new LoadCallback();
    public final ClearCallback clearCallback = new ClearCallback();

    @Override
    public void onBind(MvpView view) {
        // Only checks, by the cast, that the view is a CastVolumeView; nothing is kept.
        final CastVolumeView castVolumeView = (CastVolumeView) view;
    }

    @Override
    public void onDestroy() {
        // Cancel, then drop the callback, so a load that finishes later closes its cursor instead
        // of reaching the view.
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
    public void showPlaying() {
        CastVolumeView view = (CastVolumeView) attachedView;
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        LoadScanHistoryTask loadScanHistoryTask = new LoadScanHistoryTask();
        loadScanHistoryTask.appContext = context.getApplicationContext();
        loadScanHistoryTask.dbHelper = new ScanHistoryDao(context);
        // An earlier load is neither cancelled nor detached here; the field is overwritten, so
        // onDestroy reaches only the newest load.
        loadTask = loadScanHistoryTask;
        loadScanHistoryTask.presenterCallback = loadCallback;
        TaskUtils.executeParallel(loadScanHistoryTask, new Void[0]);
    }

    @Override
    public void showQueue(Set set) {
        CastVolumeView view = (CastVolumeView) attachedView;
        // A null or empty id set, or a missing view, starts nothing.
        if (view != null && set != null && !set.isEmpty()) {
            Context context = view.getContext();
            DeleteScanHistoryTask deleteScanHistoryTask = new DeleteScanHistoryTask();
            deleteScanHistoryTask.appContext = context.getApplicationContext();
            deleteScanHistoryTask.dbHelper = new ScanHistoryDao(context);
            deleteScanHistoryTask.ids = set;
            deleteTask = deleteScanHistoryTask;
            deleteScanHistoryTask.presenterCallback = deleteCallback;
            TaskUtils.executeParallel(deleteScanHistoryTask, new Long[0]);
        }
    }

    @Override
    public void showPaused() {
        // Starts the clear task, or does nothing when no view is attached.
        CastVolumeView view = (CastVolumeView) attachedView;
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        ClearScanHistoryTask clearScanHistoryTask = new ClearScanHistoryTask();
        clearScanHistoryTask.appContext = context.getApplicationContext();
        clearScanHistoryTask.dbHelper = new ScanHistoryDao(context);
        clearTask = clearScanHistoryTask;
        clearScanHistoryTask.presenterCallback = clearCallback;
        TaskUtils.executeParallel(clearScanHistoryTask, new Void[0]);
    }

    public static final Logger2 LOG = new Logger2("ScanHistoryPresenter");

    public final class DeleteCallback {
        public final ScanHistoryPresenter presenter = ScanHistoryPresenter.this;
    }

    /*
     * Gives the load task access to the presenter that started it.
     */
    public final class LoadCallback {
        public final ScanHistoryPresenter presenter = ScanHistoryPresenter.this;
    }

    public final class ClearCallback {
        public final ScanHistoryPresenter presenter = ScanHistoryPresenter.this;
    }

    /**
     * Queries the joined history in runInBackground and gives the wrapped cursor to the
     * presenter's view in onPostRun.
     */
    public static final class LoadScanHistoryTask extends AsyncTaskWrapper {
        public Context appContext;
        public LoadCallback presenterCallback;
        public ScanHistoryDao dbHelper;

        @Override
        public void onPreRun() {
        }

        @Override
        public Object runInBackground(Object[] params) {
            SQLiteDatabase readableDatabase = ((AppDatabaseHelper) dbHelper.databaseHelper).getReadableDatabase();
            // The LEFT JOIN keeps every history row: favorite_id and label are null when no
            // favorite has the same content, and a row matching two favorites appears twice. Rows
            // come newest scan_time_utc first.
            String sql = "SELECT a._id, a.title, a.content_type, a.content, a.format, " +
                    "a.format, a.scan_time_utc, b._id as favorite_id, b.label FROM scan_history " +
                    "a LEFT JOIN favorite b ON a.content=b.content order by scan_time_utc DESC";
            Cursor rawQuery = readableDatabase.rawQuery(sql, null);
            if (rawQuery != null) {
                return new ScanHistoryCursor(rawQuery);
            }
            return null;
        }

        @Override
        public void onPostRun(Object scanHistoryCursor) {
            ScanHistoryCursor scanHistoryCursor2 = (ScanHistoryCursor) scanHistoryCursor;
            if (scanHistoryCursor2 != null) {
                // The view may have detached while the query ran, or the load was cancelled and
                // its callback dropped. In that case the cursor is not handed on and is closed.
                CastVolumeView view = presenterCallback == null ? null
                        : (CastVolumeView) presenterCallback.presenter.attachedView;
                if (view == null) {
                    scanHistoryCursor2.close();
                    return;
                }
                // The cursor passes to the view through setPresenter and is not closed here.
                view.setPresenter(scanHistoryCursor2);
            } else {
                presenterCallback.getClass();
            }
        }
    }
}
