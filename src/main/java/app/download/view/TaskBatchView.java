/*
 * View contract under MvpView for a batch of download tasks: it takes DownloadListResult items,
 * DownloadTaskData shows and updates, progress, per-task results, and start, clear and finish
 * calls, and exposes a Context.
 */
package app.download.view;

import android.content.Context;

import com.downloader.db.model.DownloadTaskData;

import app.model.DownloadListResult;
import app.mvp.MvpView;

public interface TaskBatchView extends MvpView {

    Context getContext();

    void showBatchItem(DownloadListResult item);

    void showBatchTask(DownloadTaskData taskData);

    void showBatchEmpty();

    void updateBatchTask(DownloadTaskData taskData);

    void startBatch();

    /**
     * Progress is a plain int; the contract sets no range for it.
     */
    void setBatchProgress(int progress);

    void showBatchResult(long taskId, String result);

    void clearBatch();

    void finishBatch();

    /** What app.callback.DispatchingListener registers as; nothing calls a member of it. */
    interface Listener {
    }
}
