/*
 * Handles the create-folder result for the vault files screen and ignores any other request key. A
 * cancelled request reopens the folder-selection sheet with the same file list. Otherwise the
 * listener logs an analytics event and asks the presenter to show the list in the named folder.
 */
package app.vault.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import java.util.List;

import app.analytics.EventTracker;
import app.lifecycle2.Logger2;
import app.mvp.MvpFragment;
import com.belnorex.fragments.VaultFilesFragment;
import views.contract.FolderView;

public final class CreateFolderResultListener implements FragmentResultListener {
    public final VaultFilesFragment fragment;
    public final List folders;

    public CreateFolderResultListener(VaultFilesFragment vaultFilesFragment, List list) {
        this.fragment = vaultFilesFragment;
        this.folders = list;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        Logger2 logger2 = VaultFilesFragment.logger;
        if (requestKey.equals("create_folder")) {
            boolean cancelled = bundle.getBoolean("cancelled", false);
            MvpFragment mvpFragment = this.fragment;
            List list = this.folders;
            if (cancelled) {
                new SelectFoldersDialog(list).showIn(mvpFragment, "SelectFoldersBottomSheetFragment");
                return;
            }
            // folder_name is read only on the non-cancelled path. If the key is missing,
            // Bundle.get yields null, and that null is passed to the presenter unchanged.
            String folderName = (String) bundle.get("folder_name");
            EventTracker.getInstance().trackEvent("create_folder_in_vault", null);
            ((FolderView) mvpFragment.presenterDelegate.getPresenter()).showFilesInFolder(folderName, list);
        }
    }
}
