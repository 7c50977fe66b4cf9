package app.delegate;

import android.content.Intent;

import app.adapter4.SelectionListener;
import app.vault.model.FolderItem;
import com.belnorex.activities.FolderViewerActivity;
import com.belnorex.fragments.FolderListFragment;

/**
 * Takes the clicks on FolderListFragment's folder rows: a row opens the folder's files, its more
 * button hands the folder to the fragment as its media sheet's one action does
 * (MediaItemListener.onItemClicked). Folders have no selection mode.
 */
public final class LicenseDelegate implements SelectionListener {
    public final FolderListFragment fragment;

    public LicenseDelegate(FolderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(int position) {
        FolderListFragment.LOGGER.debug("onItemLongClick : " + position);
        return false;
    }

    @Override
    public final void onItemClick(int position) {
        FolderListFragment.LOGGER.debug("onItemClick : " + position);
        FolderItem folder = fragment.adapter.getItem(position);
        if (folder == null) {
            return;
        }
        Intent intent = new Intent(fragment.requireContext(), FolderViewerActivity.class);
        intent.putExtra(FolderViewerActivity.FOLDER_ID_KEY, folder.id);
        intent.putExtra(FolderViewerActivity.FOLDER_NAME_KEY, folder.name);
        fragment.startActivity(intent);
    }

    @Override
    public final void onItemSelect(int position) {
        FolderListFragment.LOGGER.debug("onItemSelect : " + position);
        FolderItem folder = fragment.adapter.getItem(position);
        if (folder == null) {
            return;
        }
        fragment.onItemClicked(folder);
    }

    @Override
    public final void setSelectMode(boolean selectionMode) {
    }
}
