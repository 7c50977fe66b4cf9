/*
 * Deletes the scan_history rows whose ids are in the ids field, issuing one delete per id, and on
 * success asks the presenter behind the listener to reload the history. The arguments passed to
 * runInBackground are ignored, and ids and historyStore must be set before the task runs. On
 * failure only an error is logged, and the displayed history is left unchanged.
 */
package app.qrcode.tasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.lifecycle.BaseAsyncTask;
import com.welvelix.scanner.qrcode.main.ui.presenter.ScanHistoryPresenter;
import app.history3.HistoryStore;

import java.util.Collection;
import java.util.Iterator;

public final class DeleteScanHistoryTask extends BaseAsyncTask<Long, Void, Boolean> {
    @SuppressLint("StaticFieldLeak")
    public Context context;
    public Collection<Long> ids;
    public HistoryStore historyStore;
    public DeleteHistoryListener listener;

    @Override
    public final Boolean runInBackground(Long... longs) {
        // Counts the ids whose delete removed a row. Example: with ids {4, 9} where 9 has no row,
        // the count ends at 1 against a size of 2, so the result is false. An empty collection
        // gives 0 == 0 and true.
        int deleteCount = 0;
        Iterator<Long> iterator = ids.iterator();

        // Runs one pass per id and returns on the pass after the last id.
        while (true) {
            boolean result = false;

            if (iterator.hasNext()) {
                long id = iterator.next();
                SQLiteDatabase db = historyStore.helper.getWritableDatabase();
                String where = "_id=?";
                int deletedCount = db.delete("scan_history", where, new String[]{String.valueOf(id)});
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
            // The listener must be a ScanHistoryPresenter.ScanHistoryDeleteCallback, or this cast
            // throws ClassCastException.
            ScanHistoryPresenter.ScanHistoryDeleteCallback listener = (ScanHistoryPresenter.ScanHistoryDeleteCallback) this.listener;
            if (!result) {
                ScanHistoryPresenter.LOG.error("Failed to delete scan history!", null);
            } else {
                ScanHistoryPresenter context = listener.presenter;
                context.loadScanHistory();
            }
        }
    }

    @Override
    public final void onBeforeRun() {
    }

    public interface DeleteHistoryListener {
    }
}
