/*
 * Applies a chosen sort type for the downloaded list. It saves the type under the key "sort_type"
 * in AppSettings and then clears the batch view.
 */
package app.browser.task;

import app.download.view.TaskBatchView;
import app.lifecycle2.Logger2;
import app.settings.AppSettings;

import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;

public final class SortTypeTask implements Runnable {
    public final DownloadedListPresenter presenter;
    public final int sortType;
    public final TaskBatchView view;

    public SortTypeTask(DownloadedListPresenter downloadedListPresenter, TaskBatchView taskBatchView, int i) {
        this.presenter = downloadedListPresenter;
        this.view = taskBatchView;
        this.sortType = i;
    }

    @Override
    public final void run() {
        Logger2 logger2 = DownloadedListPresenter.logger;
        // This checks the presenter's current view, not the stored view; if the presenter has no
        // view, the choice is neither saved nor applied.
        if (((TaskBatchView) this.presenter.view) == null) {
            return;
        }
        TaskBatchView taskBatchView = this.view;
        AppSettings.prefs.putInt(taskBatchView.getContext(), this.sortType, "sort_type");
        taskBatchView.clearBatch();
    }
}
