/*
 * Applies the category picked in the file type filter dialog, using the clicked position as an
 * index into the shared category array. The choice is stored on the host activity. When the host's
 * files fragment is found by tag, the choice is stored there too and the fragment is told to
 * showRetry. The dialog is dismissed in every case, including for any other host.
 */
package app.vault.ui;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.vault.category.FileCategory;

import com.belnorex.activities.FolderViewerActivity;
import com.belnorex.activities.VaultActivity;
import com.belnorex.fragments.VaultFilesFragment;

public final class FilterTypeClickListener implements DialogInterface.OnClickListener {
    public final FileTypeFilterDialog dialog;
    public final FileCategory[] filterTypes;

    public FilterTypeClickListener(FileTypeFilterDialog dialog, FileCategory[] filterTypes) {
        this.dialog = dialog;
        this.filterTypes = filterTypes;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        FileTypeFilterDialog fileTypeFilterDialog = this.dialog;
        FragmentActivity activity = fileTypeFilterDialog.getActivity();
        boolean isVaultActivity = activity instanceof VaultActivity;
        FileCategory[] fileCategoryArr = this.filterTypes;
        if (isVaultActivity) {
            VaultActivity vaultActivity = (VaultActivity) activity;
            // which runs from 0 to 5, matching the six list items the dialog builds.
            FileCategory fileCategory = fileCategoryArr[which];
            VaultActivity.logger.debug("changeFilterType: " + fileCategory);
            vaultActivity.fileCategory = fileCategory;
            // In VaultActivity the files fragment is looked up under the tag "f0". If it is not
            // attached yet, only the activity's field changes.
            Fragment filesFragment = vaultActivity.getSupportFragmentManager().findFragmentByTag("f0");
            if (filesFragment != null) {
                VaultFilesFragment vaultFilesFragment = (VaultFilesFragment) filesFragment;
                vaultFilesFragment.fileTypeFilter = fileCategory;
                vaultFilesFragment.showRetry();
            }
        } else if (activity instanceof FolderViewerActivity) {
            FolderViewerActivity folderViewerActivity = (FolderViewerActivity) activity;
            FileCategory fileCategory2 = fileCategoryArr[which];
            FolderViewerActivity.logger.debug("changeFilterType: " + fileCategory2);
            folderViewerActivity.filterType = fileCategory2;
            // FolderViewerActivity uses the tag "VTFilesFragment" instead.
            Fragment filesFragment2 = folderViewerActivity.getSupportFragmentManager().findFragmentByTag("VTFilesFragment");
            if (filesFragment2 != null) {
                VaultFilesFragment vaultFilesFragment2 = (VaultFilesFragment) filesFragment2;
                vaultFilesFragment2.fileTypeFilter = fileCategory2;
                vaultFilesFragment2.showRetry();
            }
        }
        fileTypeFilterDialog.dismissSafely(activity);
    }
}
