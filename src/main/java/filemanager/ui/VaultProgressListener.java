/*
 * Reports a file task started from the file browser to the progress dialog. onCancelled shows the
 * dialog and logs add_file_to_vault with source "recent file", and onProgress forwards both
 * numbers. Unlike VaultMoveProgressListener it edits no list row; after showing the result, it
 * leaves the follow-up to the activity's onFilesMovedToVault.
 */
package filemanager.ui;

import app.callback.StringUtils;
import app.vault.files.FileTaskLauncher;
import analytics.Analytics;

import com.sollevik.feature.browser.ui.activity.filemanager.FileBrowserActivity;
import com.belnorex.fragments.VTProgressDialogFragment;

public final class VaultProgressListener implements FileTaskLauncher.Callback {
    public final FileBrowserActivity activity;

    public VaultProgressListener(FileBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancelled() {
        VTProgressDialogFragment.showFromActivity(this.activity);
        StringUtils.trackEventWithParam("source", "recent file", Analytics.getInstance(), "add_file_to_vault");
    }

    @Override
    public final void onResult(int i) {
        FileBrowserActivity activity = this.activity;
        // The result dialog is shown before the activity is told the files have moved.
        VTProgressDialogFragment.showResultFromActivity(activity, i);
        // Runs once, when the import ends.
        activity.onFilesMovedToVault();
    }

    @Override
    public final void onProgress(int i, int i2) {
        VTProgressDialogFragment.updateProgressFromActivity(this.activity, i, i2);
    }
}
