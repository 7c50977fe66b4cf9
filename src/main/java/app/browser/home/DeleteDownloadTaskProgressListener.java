/*
 * Reports the progress of a batch task for a single download task to the progress dialog of
 * DownloadedListFragment. When a success count arrives, it also tells the fragment's presenter to
 * deselect that task.
 */
package app.browser.home;

import app.callback.StringUtils;

import com.belnorex.fragments.VTProgressDialogFragment;

import analytics.Analytics;

import app.vault.BatchTaskStarter;

import app.mvp.MvpFragment;

import app.download.view.SelectionView;

public final class DeleteDownloadTaskProgressListener implements BatchTaskStarter.TaskListener {

    public final DownloadedListFragment fragment;
    public final long taskId;


    public DeleteDownloadTaskProgressListener(DownloadedListFragment fragment, long taskId) {
        this.fragment = fragment;
        this.taskId = taskId;
    }

    @Override
    public final void onFinished() {
        // Shows the progress dialog and logs an analytics event through the shared logging helper.
        VTProgressDialogFragment.showProgress(this.fragment);
        StringUtils.logWithSource("source", "sollevik downloads",
                Analytics.getInstance(), "add_file_to_vault");
    }

    @Override
    public final void onProgress(int successCount) {
        MvpFragment mvpFragment = this.fragment;
        VTProgressDialogFragment.showCompletedCount(mvpFragment, successCount, true);
        // The presenter's deselect call takes an array, so the single task id is wrapped in a
        // one-element array.
        long[] taskIds = {this.taskId};
        ((SelectionView) mvpFragment.presenterDelegate.getPresenter()).onDeselectMany(taskIds);
    }

    @Override
    public final void onItemProgress(int completed, int total) {
        VTProgressDialogFragment.updateProgress(this.fragment, completed, total);
    }
}
