/*
 * Reports a file task started from the file manager's recent-files list to the progress dialog.
 * When the task gives its result, it removes that file's row. onCancelled shows the dialog and
 * logs add_file_to_vault with source "recent file", and onProgress forwards both numbers to the
 * dialog. onResult shows the result code, then drops filePaths at position and notifies row
 * position + 11.
 */
package filemanager.ui;

import app.callback.StringUtils;
import app.ui.CleanAdapter;
import app.vault.files.FileTaskLauncher;
import analytics.Analytics;

import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;
import com.belnorex.fragments.VTProgressDialogFragment;

public final class VaultMoveProgressListener implements FileTaskLauncher.Callback {
    public final FileManagerActivity activity;
    /**
     * Index in filePaths of the file the task was started for.
     */
    public final int position;

    public VaultMoveProgressListener(FileManagerActivity fileManagerActivity, int i) {
        this.activity = fileManagerActivity;
        this.position = i;
    }

    @Override
    public final void onCancelled() {
        VTProgressDialogFragment.showFromActivity(this.activity);
        StringUtils.trackEventWithParam("source", "recent file", Analytics.getInstance(), "add_file_to_vault");
    }

    @Override
    public final void onResult(int i) {
        FileManagerActivity fileManagerActivity = activity;
        VTProgressDialogFragment.showResultFromActivity(fileManagerActivity, i);

        CleanAdapter recentFilesAdapter = fileManagerActivity.fileAdapter;
        // Removed whatever result value i holds.
        recentFilesAdapter.filePaths.remove(position);
        recentFilesAdapter.notifyItemRemoved(position + 11);
    }

    @Override
    public final void onProgress(int percentage, int i2) {
        VTProgressDialogFragment.updateProgressFromActivity(activity, percentage, i2);
    }
}
