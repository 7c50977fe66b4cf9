/*
 * Waits for a delete confirmation result and, when it is confirmed, asks the downloaded-list
 * fragment's presenter to remove the one captured task by its id.
 */
package app.download.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.downloader.db.model.DownloadTaskData;

public final class DeleteTaskConfirmListener implements FragmentResultListener {
    public final DownloadedListFragment fragment;
    public final DownloadTaskData task;

    public DeleteTaskConfirmListener(DownloadedListFragment fragment, DownloadTaskData task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        // An absent key reads as false, so nothing is removed unless the dialog set it to true.
        boolean confirmed = result.getBoolean("bundle_key_delete_confirmed", false);
        if (confirmed) {
            long[] taskId = new long[]{task.id};
            fragment.presenterDelegate.getPresenter().removeItems(taskId);
        }
    }
}
