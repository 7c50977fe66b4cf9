/*
 * Deletes every row of the scan_history table on a background thread and drives a scan history
 * view through the presenter reached from the listener. onBeforeRun tells the view that clearing
 * started and passes taskId. onResult reloads the history and then reports the outcome. The fields
 * are public and set by the caller, and historyStore must be set before the task runs.
 */
package app.qrcode.tasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ui.ScanHistoryView;
import app.lifecycle.BaseAsyncTask;
import com.welvelix.scanner.qrcode.main.ui.presenter.ScanHistoryPresenter;
import app.history3.HistoryStore;

public final class ClearScanHistoryTask extends BaseAsyncTask<Void, Void, Boolean> {
    @SuppressLint("StaticFieldLeak")
    public Context context;
    public HistoryStore historyStore;
    public ClearHistoryListener listener;

    @Override
    public final Boolean runInBackground(Void... voids) {
        SQLiteDatabase writableDatabase = historyStore.helper.getWritableDatabase();
        writableDatabase.delete("scan_history", null, null);
        // Always true because the count from delete is not checked, so an empty table also reports
        // success.
        return Boolean.TRUE;
    }

    @Override
    public final void onResult(Boolean result) {
        if (listener != null) {
            boolean success = result;
            // The listener must be a ScanHistoryPresenter.ScanHistoryJoinCallback, or this cast
            // throws ClassCastException.
            ScanHistoryPresenter.ScanHistoryJoinCallback listener = (ScanHistoryPresenter.ScanHistoryJoinCallback) this.listener;
            ScanHistoryPresenter presenter = listener.presenter;
            ScanHistoryView view = (ScanHistoryView) presenter.view;
            // With no attached view, the reload and the completion call are both skipped.
            if (view != null) {
                presenter.loadScanHistory();
                view.onClearScanHistoryComplete(success);
            }
        }
    }

    @Override
    public final void onBeforeRun() {
        if (listener != null) {
            // Same cast as in onResult, with the same requirement on the listener type.
            ScanHistoryPresenter.ScanHistoryJoinCallback listener = (ScanHistoryPresenter.ScanHistoryJoinCallback) this.listener;
            ScanHistoryPresenter context = listener.presenter;
            ScanHistoryView view = (ScanHistoryView) context.view;
            if (view != null) {
                view.onClearScanHistoryStart(taskId);
            }
        }
    }

    public interface ClearHistoryListener {
    }
}
