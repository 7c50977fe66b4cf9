/*
 * Handles vault progress the same way as VaultProgressCallback, but for the documents browser: on
 * result it removes the entry from the fragment's adapter directly instead of through a presenter.
 */
package app.download.ui;

import app.analytics.EventTracker;
import app.vault.files.FileTaskLauncher;

import com.belnorex.fragments.VTProgressDialogFragment;

public final class VaultTransferCallback implements FileTaskLauncher.Callback {
    
    public final DocumentsBrowserFragment fragment;
    /**
     * These three values are held only for the removeItem call on result.
     */
    public final int itemId;
    public final int startIndex;
    public final int count;

    public VaultTransferCallback(DocumentsBrowserFragment fragment, int itemId, int startIndex, int count) {
        this.fragment = fragment;
        this.itemId = itemId;
        this.startIndex = startIndex;
        this.count = count;
    }

    @Override
    public final void onCancelled() {
        // The progress dialog is shown and an add_file_to_vault event is recorded with source
        // "sollevik downloads".
        VTProgressDialogFragment.showFromFragment(fragment);
        com.applovin.impl.mediation.ads.h_2.b("source", "sollevik downloads", EventTracker.getInstance(), "add_file_to_vault");
    }

    @Override
    public final void onResult(int result) {
        DocumentsBrowserFragment fragment = this.fragment;
        VTProgressDialogFragment.showResultFromFragment(fragment, result, true);
        // Needs the adapter to exist, which holds once showItems has run; removal happens for any
        // result value.
        fragment.adapter.removeItem(itemId, startIndex, count);
    }

    @Override
    public final void onProgress(int current, int total) {
        VTProgressDialogFragment.updateProgressFromFragment(fragment, current, total);
    }
}
