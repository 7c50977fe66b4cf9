/*
 * Background task that removes one browser_history row by _id and tells the optional listener
 * whether a row was actually deleted.
 */
package app.history;

import android.annotation.SuppressLint;
import android.content.Context;

import app.history2.BrowsingHistoryController;
import app.lifecycle.BaseAsyncTask;

public final class DeleteHistoryTask extends BaseAsyncTask<Long, Void, Boolean> {
    @SuppressLint("StaticFieldLeak")
    public final Context mContext;
    public Listener mListener;

    public interface Listener {
        void onHistoryDeleted(boolean z);
    }

    public DeleteHistoryTask(Context context) {
        // Stores the application context rather than the caller's, so the task holds no activity.
        this.mContext = context.getApplicationContext();
    }

    @Override // app.lifecycle.BaseAsyncTask
    public final void onResult(Boolean bool) {
        Boolean bool2 = bool;
        if (this.mListener != null) {
            this.mListener.onHistoryDeleted(bool2.booleanValue());
        }
    }

    @Override // app.lifecycle.BaseAsyncTask
    public final void onBeforeRun() {
    }

    @Override // app.lifecycle.BaseAsyncTask
    public final Boolean runInBackground(Long... lArr) {
        // Only lArr[0] is read, so it must be supplied and non-null or unboxing fails. The id is
        // bound as a string argument, and the result is true when at least one row went, e.g.
        // false for an id already removed.
        return Boolean.valueOf(BrowsingHistoryController.getInstance(this.mContext).store.dbHelper.getWritableDatabase().delete("browser_history", "_id = ?", new String[]{String.valueOf(lArr[0].longValue())}) > 0);
    }
}
