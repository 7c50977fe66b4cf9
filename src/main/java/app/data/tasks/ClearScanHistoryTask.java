/*
 * Deletes every row of the scan_history table in the background and updates the scan-history
 * presenter's view before and after. All fields are assigned from outside. dbHelper must be set
 * before the task runs. A null presenterCallback or a null view only skips the UI steps.
 */
package app.data.tasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database2.AppDatabaseHelper;
import app.favorites.ScanHistoryDao;
import app.cast.ui.CastVolumeView;
import app.task.AsyncTaskWrapper;

import com.welvelix.scanner.qrcode.main.ui.presenter.ScanHistoryPresenter;

public final class ClearScanHistoryTask extends AsyncTaskWrapper {

    public ScanHistoryPresenter.ClearCallback presenterCallback;
    public ScanHistoryDao dbHelper;

    @SuppressLint("StaticFieldLeak")
    public Context appContext;

    @Override
    public final Object runInBackground(final Object[] params) {
        SQLiteDatabase db = ((AppDatabaseHelper) this.dbHelper.databaseHelper).getWritableDatabase();
        db.delete("scan_history", null, null);
        // The result is always true, so setMuted receives true whenever it is reached.
        return true;
    }

    @Override
    public final void onPostRun(final Object rv) {
        Boolean result = (Boolean) rv;
        if (this.presenterCallback != null) {
            boolean succeeded = result;
            ScanHistoryPresenter presenter = this.presenterCallback.presenter;
            CastVolumeView view = (CastVolumeView) presenter.view;
            if (view != null) {
                // showPlaying runs on the presenter before the view is updated, and only while a
                // view is attached.
                presenter.showPlaying();
                view.setMuted(succeeded);
            }
        }
    }

    @Override
    public final void onPreRun() {
        if (this.presenterCallback != null) {
            CastVolumeView view = (CastVolumeView) this.presenterCallback.presenter.view;
            if (view != null) {
                // Before the delete starts, the view is shown this task's taskId.
                view.showMediaTitle(this.taskId);
            }
        }
    }
}
