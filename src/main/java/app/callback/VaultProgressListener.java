/*
 * Feeds a vault transfer of one file-manager entry into the activity's progress dialog, and
 * removes that entry's row once the result arrives.
 */
package app.callback;

import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;
import com.belnorex.fragments.VTProgressDialogFragment;

import java.util.List;

import app.analytics.EventTracker;
import app.ui.CleanAdapter;
import app.vault.files.FileTaskLauncher;

public final class VaultProgressListener implements FileTaskLauncher.Callback {
    public final FileManagerActivity activity;
    public final int position;


    public VaultProgressListener(FileManagerActivity fileManagerActivity, int i) {
        this.activity = fileManagerActivity;
        this.position = i;
    }

    @Override
    public final void onCancelled() {
        // Cancellation brings the progress dialog up through VTProgressDialogFragment.
        VTProgressDialogFragment.showFromActivity(activity);
        com.applovin.impl.mediation.ads.h_2.b("source", "recent file", EventTracker.getInstance(), "add_file_to_vault");
    }

    @Override
    public final void onResult(int i) {
        FileManagerActivity fileManagerActivity = this.activity;
        // The result count is shown before the row is removed.
        VTProgressDialogFragment.showResultFromActivity(fileManagerActivity, i);
        CleanAdapter cleanAdapter = fileManagerActivity.fileAdapter;
        List<String> filePaths = cleanAdapter.filePaths;
        int i2 = this.position;
        // Removes by index, so the stored position must still match the list when the result
        // arrives.
        filePaths.remove(i2);
        // The adapter position is the list index shifted by 11, so index 2 is reported as position
        // 13.
        cleanAdapter.notifyItemRemoved(i2 + 11);
    }

    @Override
    public final void onProgress(int i, int i2) {
        // Both progress values are passed to the dialog unchanged.
        VTProgressDialogFragment.updateProgressFromActivity(activity, i, i2);
    }
}
