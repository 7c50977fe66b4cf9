/*
 * Receives folder list events by data position and turns each into a fragment action: the position
 * is resolved to a FolderItem through the fragment's adapter, then a row click starts
 * FolderViewerActivity and a more click shows FolderOptionsFragment. Each event is logged on
 * VaultFolderFragment's logger first.
 */
package listeners;

import android.content.Intent;

import app.ui.list2.FileSelectionListener;
import app.vault.model.FolderItem;
import com.belnorex.activities.FolderViewerActivity;
import com.belnorex.fragments.FolderOptionsFragment;
import com.belnorex.fragments.VaultFolderFragment;

/**
 * Takes the clicks on VaultFolderFragment's folder rows: a row opens the folder's files, its more
 * button the folder's options sheet. Folders have no selection mode.
 */
public final class FolderAdapterListener implements FileSelectionListener {
    public final VaultFolderFragment fragment;

    public FolderAdapterListener(VaultFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int dataPosition) {
        VaultFolderFragment.LOG.debug("onItemClick : " + dataPosition);
        // A position that resolves to no folder (null) ends the click without starting anything.
        FolderItem folder = fragment.adapter.getFolder(dataPosition);
        if (folder == null) {
            return;
        }
        // The viewer gets the folder's id and name as extras under its own key constants.
        Intent intent = new Intent(fragment.requireContext(), FolderViewerActivity.class);
        intent.putExtra(FolderViewerActivity.FOLDER_ID_KEY, folder.id);
        intent.putExtra(FolderViewerActivity.FOLDER_NAME_KEY, folder.name);
        fragment.startActivity(intent);
    }

    @Override
    public final boolean onItemLongClick(int dataPosition) {
        VaultFolderFragment.LOG.debug("onItemLongClick : " + dataPosition);
        // Returning false tells the caller the long click was not handled.
        return false;
    }

    @Override
    public final void onMoreClick(int dataPosition) {
        VaultFolderFragment.LOG.debug("onMoreClick : " + dataPosition);
        // Same null check as a row click, so no options sheet opens for a position without a
        // folder.
        FolderItem folder = fragment.adapter.getFolder(dataPosition);
        if (folder == null) {
            return;
        }
        // The sheet is built with the folder itself and shown under a fixed tag.
        fragment.showDialogFragment(new FolderOptionsFragment(folder), "FolderOptionsBottomSheetFragment");
    }

    @Override
    public final void onSelectionModeChanged(boolean inSelectionMode) {
    }
}
