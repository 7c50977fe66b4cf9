package task;

import android.content.Context;

import app.download.tasks.DownloadManager2;
import app.task.AsyncTaskWrapper;

/**
 * Deletes the downloaded list's tasks with these ids, each with its downloaded file, in the
 * background (DownloadedListPresenter.removeItems), then reports the number of ids to the listener.
 */
public final class RemoveItemsTask extends AsyncTaskWrapper {
    public final Context context;
    public final long[] taskIds;
    public RemoveListener listener;

    public RemoveItemsTask(Context context, long[] taskIds) {
        this.context = context;
        this.taskIds = taskIds;
    }

    @Override
    public final Object runInBackground(Object[] params) {
        DownloadManager2 downloadManager = DownloadManager2.getInstance(context);
        for (long taskId : taskIds) {
            downloadManager.deleteTask(taskId);
        }
        return null;
    }

    @Override
    public final void onPostRun(Object result) {
        if (listener != null) {
            listener.onRemove(taskIds.length);
        }
    }

    /** Hears that the tasks were removed. */
    public interface RemoveListener {
        void onRemove(int count);
    }
}
