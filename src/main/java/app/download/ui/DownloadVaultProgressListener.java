/*
 * Reports the progress of adding files to the vault to the local video list fragment through its
 * progress dialog. onProgress forwards the progress and total counts, onCancelled shows the dialog
 * and records an event, and onResult shows the result and then asks the fragment's presenter to
 * update the list for its current sort type and folder.
 */
package app.download.ui;

import app.analytics.EventTracker;
import app.vault.files.FileTaskLauncher;
import app.view.LocalVideoListPresenter;
import com.belnorex.fragments.VTProgressDialogFragment;

public final class DownloadVaultProgressListener implements FileTaskLauncher.Callback {

    public final AllLocalVideoListTabFragment fragment;

    public DownloadVaultProgressListener(AllLocalVideoListTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancelled() {
        // Logs an event with source and "add_file_to_vault" arguments right after showing the
        // dialog.
        VTProgressDialogFragment.showFromFragment(this.fragment);
        com.applovin.impl.mediation.ads.h_2.b(
                "source",
                "sollevik downloads",
                EventTracker.getInstance(),
                "add_file_to_vault"
        );
    }

    @Override
    public final void onResult(int result) {
        AllLocalVideoListTabFragment fragment = this.fragment;
        VTProgressDialogFragment.showResultFromFragment(fragment, result, true);
        // The presenter is read from the fragment's holder at result time, so it reflects the
        // fragment's current sort type and folder id.
        LocalVideoListPresenter updater = fragment.presenterHolder.get();
        long folderId = fragment.folderId;
        updater.updateItem(fragment.sortType, folderId);
    }

    @Override
    public final void onProgress(int progress, int total) {
        VTProgressDialogFragment.updateProgressFromFragment(this.fragment, progress, total);
    }
}
