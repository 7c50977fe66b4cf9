package app.download.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

/**
 * Passes the name from the rename dialog to the presenter as the new name of the downloaded task
 * with this id.
 */
public final class DeleteRenameListener implements FragmentResultListener {
    public final DownloadedListFragment fragment;
    public final long taskId;

    public DeleteRenameListener(DownloadedListFragment fragment, long taskId) {
        this.fragment = fragment;
        this.taskId = taskId;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        if (requestKey.equals("request_rename")) {
            // A missing "key_name" gives null, which is passed on as the name.
            String name = result.getString("key_name");
            fragment.presenterDelegate.getPresenter().renameOne(taskId, name);
        }
    }
}
