/*
 * Reports vault file task progress to the local video list fragment through its progress dialog.
 * onProgress forwards the counts, onCancelled shows the dialog and records an "add_file_to_vault"
 * event, and onResult shows the result and then calls the fragment's showProgress.
 */
package app.download.ui;

import app.analytics.EventTracker;
import app.vault.files.FileTaskLauncher;
import com.belnorex.fragments.VTProgressDialogFragment;

public final class VaultProgressListener implements FileTaskLauncher.Callback {

    public final AllLocalVideoListTabFragment fragment;

    public VaultProgressListener(AllLocalVideoListTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancelled() {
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
        // Runs after the result has been passed to the dialog.
        fragment.showProgress();
    }

    @Override
    public final void onProgress(int progress, int total) {
        VTProgressDialogFragment.updateProgressFromFragment(this.fragment, progress, total);
    }
}
