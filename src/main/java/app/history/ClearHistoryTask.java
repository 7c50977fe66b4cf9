/*
 * Background task that empties the browser_history table through the shared
 * BrowsingHistoryController's writable database, then passes the result to the listener, if one is
 * set, on the result callback.
 */
package app.history;

import android.annotation.SuppressLint;
import android.content.Context;

import app.history2.BrowsingHistoryController;
import app.lifecycle.BaseAsyncTask;

public final class ClearHistoryTask extends BaseAsyncTask<Void, Void, Boolean> {
    @SuppressLint("StaticFieldLeak")
    public final Context mContext;
    public Listener mListener;

    public interface Listener {

        void onHistoryCleared(boolean z);

        void onError(String str);
    }

    public ClearHistoryTask(Context context) {
        // Only the application context is kept, so a task that outlives its screen does not hold
        // an activity.
        this.mContext = context.getApplicationContext();
    }

    @Override // app.lifecycle.BaseAsyncTask
    public final void onResult(Boolean bool) {
        Boolean bool2 = bool;
        if (this.mListener != null) {
            this.mListener.onHistoryCleared(bool2.booleanValue());
        }
    }

    @Override // app.lifecycle.BaseAsyncTask
    public final void onBeforeRun() {
        if (this.mListener != null) {
            this.mListener.onError(this.taskId);
        }
    }

    @Override // app.lifecycle.BaseAsyncTask
    public final Boolean runInBackground(Void... voidArr) {
        BrowsingHistoryController.getInstance(this.mContext).store.dbHelper.getWritableDatabase().delete("browser_history", null, null);
        // The delete's row count is ignored, so an already empty table still reports true.
        return Boolean.TRUE;
    }
}
