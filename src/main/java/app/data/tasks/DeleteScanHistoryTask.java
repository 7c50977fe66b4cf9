/*
 * Deletes a set of scan_history rows by _id in the background. On the UI thread it either logs a
 * failure or calls the presenter's showPlaying. The fields ids, dbHelper and presenterCallback are
 * assigned from outside, and ids and dbHelper must be non-null before the task runs.
 */
package app.data.tasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database2.AppDatabaseHelper;
import app.favorites.ScanHistoryDao;
import app.task.AsyncTaskWrapper;

import com.welvelix.scanner.qrcode.main.ui.presenter.ScanHistoryPresenter;

import java.util.Collection;

public final class DeleteScanHistoryTask extends AsyncTaskWrapper {

    public Collection<Long> ids;

    public ScanHistoryPresenter.DeleteCallback presenterCallback;
    public ScanHistoryDao dbHelper;

    @SuppressLint("StaticFieldLeak")
    public Context appContext;

    @Override
    public final Object runInBackground(final Object[] params) {
        int count = 0;
        // Each id is deleted on its own. A duplicate id finds no row the second time and turns the
        // result false.
        for (final long id : this.ids) {
            SQLiteDatabase db = ((AppDatabaseHelper) this.dbHelper.databaseHelper).getWritableDatabase();
            final int rows = db.delete("scan_history", "_id=?", new String[]{String.valueOf(id) });
            if (rows > 0) {
                count++;
            }
        }
        // The result is true only when every id removed a row. An empty collection yields true.
        return count == this.ids.size();
    }

    @Override
    public final void onPostRun(final Object rv) {
        Boolean result = (Boolean) rv;
        if (this.presenterCallback != null) {
            // When presenterCallback is null, neither the log nor showPlaying happens.
            if (!result) {
                ScanHistoryPresenter.LOG.error("Failed to delete scan history!", null);
            } else {
                this.presenterCallback.presenter.showPlaying();
            }
        }
    }

    @Override
    public final void onPreRun() {
    }
}
