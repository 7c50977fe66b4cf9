/*
 * Reports the progress of a batch vault task for one document row in DocumentsBrowserFragment to
 * the progress dialog. It also removes that row from the fragment's FileListAdapter once a success
 * count arrives. The three indices are captured when the task starts and are passed unchanged to
 * FileListAdapter.removeFile.
 */
package app.browser.home;

import app.callback.StringUtils;

import com.belnorex.fragments.VTProgressDialogFragment;

import analytics.Analytics;

import app.vault.BatchTaskStarter;

import app.documents.FileListAdapter;

public final class AddFileToVaultProgressListener implements BatchTaskStarter.TaskListener {

    public final DocumentsBrowserFragment fragment;
    public final int groupIndex;
    public final int itemIndex;
    public final int position;

    public AddFileToVaultProgressListener(DocumentsBrowserFragment fragment, int groupIndex, int itemIndex, int position) {
        this.fragment = fragment;
        this.groupIndex = groupIndex;
        this.itemIndex = itemIndex;
        this.position = position;
    }

    @Override
    public final void onFinished() {
        // Shows the progress dialog and records an analytics event tagged with the add-to-vault
        // action.
        VTProgressDialogFragment.showProgress(this.fragment);
        StringUtils.logWithSource("source", "sollevik downloads",
                Analytics.getInstance(), "add_file_to_vault");
    }

    @Override
    public final void onProgress(int successCount) {
        DocumentsBrowserFragment fragment = this.fragment;
        VTProgressDialogFragment.showCompletedCount(fragment, successCount, true);
        FileListAdapter fileListAdapter = fragment.adapter;
        int position = this.position;
        // The row is removed using the indices captured at construction, so the adapter's groups
        // must not have shifted since the task started.
        fileListAdapter.removeFile(this.groupIndex, this.itemIndex, position);
    }

    @Override
    public final void onItemProgress(int completed, int total) {
        VTProgressDialogFragment.updateProgress(this.fragment, completed, total);
    }
}
