package app.listeners;

import androidx.fragment.app.FragmentActivity;

import com.belnorex.activities.FolderViewerActivity;
import com.belnorex.activities.VaultActivity;
import com.belnorex.fragments.VaultFilesFragment;

import app.ads.adapter.SelectableAdapter;
import app.ui.list2.VideoFileAdapter;

/**
 * Told when the vault file list's selection changes: the edit-mode title of the hosting screen
 * (VaultActivity or FolderViewerActivity) shows the new count. The selection may change on the
 * adapter's executor, so the title is updated on the UI thread.
 */
public final class FilePickListener implements SelectableAdapter.SelectionChangeListener {
    public final VaultFilesFragment fragment;

    public FilePickListener(VaultFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged() {
        final FragmentActivity activity = fragment.getActivity();
        final VideoFileAdapter adapter = fragment.filesAdapter;
        if (activity == null || adapter == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            int total = adapter.getDataItemCount();
            int selected = adapter.getSelectedCount();
            if (activity instanceof VaultActivity) {
                VaultActivity vaultActivity = (VaultActivity) activity;
                vaultActivity.editModeBar.updateSelectedCount(vaultActivity, total, selected);
            } else if (activity instanceof FolderViewerActivity) {
                FolderViewerActivity viewerActivity = (FolderViewerActivity) activity;
                viewerActivity.editModeTitleBar.updateSelectedCount(viewerActivity, total, selected);
            }
        });
    }
}
