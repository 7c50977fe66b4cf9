package app.vault.ui;

import androidx.activity.result.ActivityResult;

import app.lifecycle2.Logger2;
import app.result.ActivityResultListener;
import com.belnorex.fragments.VaultFilesFragment;

/**
 * On any activity result (the share chooser closing), hides the shared file at sharedPath again
 * through the presenter; the result code and data are not read.
 */
public final class RefreshResultListener implements ActivityResultListener {
    public final VaultFilesFragment fragment;

    public RefreshResultListener(VaultFilesFragment vaultFilesFragment) {
        this.fragment = vaultFilesFragment;
    }

    @Override // app.result.ActivityResultListener
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        Logger2 logger2 = VaultFilesFragment.logger;
        VaultFilesFragment vaultFilesFragment = this.fragment;
        vaultFilesFragment.presenterDelegate.getPresenter().showMessage(vaultFilesFragment.sharedPath);
    }
}
