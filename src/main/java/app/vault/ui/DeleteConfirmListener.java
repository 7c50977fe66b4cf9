/*
 * Listens for the delete confirmation. When bundle_key_delete_confirmed is true, it passes the
 * captured file list to the presenter's showItems. The request key is not checked, and a false or
 * missing flag does nothing.
 */
package app.vault.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import java.util.ArrayList;

import app.lifecycle2.Logger2;
import com.belnorex.fragments.VaultFilesFragment;

public final class DeleteConfirmListener implements FragmentResultListener {
    public final VaultFilesFragment fragment;
    public final ArrayList files;

    public DeleteConfirmListener(VaultFilesFragment fragment, ArrayList files) {
        this.fragment = fragment;
        this.files = files;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        Logger2 logger2 = VaultFilesFragment.logger;
        if (bundle.getBoolean("bundle_key_delete_confirmed", false)) {
            this.fragment.presenterDelegate.getPresenter().showItems(this.files);
        }
    }
}
