/*
 * Confirmation dialog for a downloaded task whose local file is gone. The task id travels in its
 * arguments. Each button reaches the presenter of the parent DownloadedListFragment: the positive
 * tap shows the task again and the negative tap removes it.
 */
package app.dialog2;

import android.content.Context;
import android.os.Bundle;

import app.view.TaskListFragment;
import app.download.ui.DownloadedListFragment;
import one.browser.video.downloader.web.navigation.R;
import ky.TipsDialog;

public class DeleteConfirmDialog extends TipsDialog {

    /**
     * Resolves all four texts from the given context and stores the id under "task_id". Both click
     * handlers read that key back.
     */
    public static DeleteConfirmDialog newDeleteInstance(Context context, long id) {
        DeleteConfirmDialog fragment = new DeleteConfirmDialog();
        Bundle args = TipsDialog.createArguments(context.getString(R.string.local_file_has_been_deleted),
                context.getString(R.string.local_file_not_exists_content), context.getString(R.string.delete),
                context.getString(R.string.download_again));
        args.putLong("task_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPositiveClick() {
        if (getArguments() == null) {
            return;
        }
        long id = getArguments().getLong("task_id");
        // The cast requires the dialog to be shown as a child of DownloadedListFragment, since any
        // other parent type throws ClassCastException. With no parent the tap does nothing.
        DownloadedListFragment fragment = (DownloadedListFragment) getParentFragment();
        if (fragment != null) {
            TaskListFragment taskListFragment = fragment.presenterDelegate.get();
            taskListFragment.showOne(id);
        }
    }

    @Override
    public void onNegativeClick() {
        if (getArguments() == null) {
            return;
        }
        long id = getArguments().getLong("task_id");
        DownloadedListFragment fragment = (DownloadedListFragment) getParentFragment();
        if (fragment != null) {
            TaskListFragment taskListFragment = fragment.presenterDelegate.get();
            // The single id is wrapped in a one-element array because removeItems takes a batch of
            // ids.
            taskListFragment.removeItems(new long[] { id });
        }
    }
}
