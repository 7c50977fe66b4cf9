package app.folders;

import android.view.View;

import com.belnorex.fragments.VaultFilesFragment;

import java.util.ArrayList;

/**
 * Kind 1: the vault file list's "move to folder" button offers the folders for the selected files
 * (the list's showPaths opens SelectFoldersDialog). Nothing selected, nothing offered.
 */
public final class MoveToFolderClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MoveToFolderClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        VaultFilesFragment fragment = (VaultFilesFragment) target;
        if (fragment.filesAdapter == null) {
            return;
        }
        ArrayList<String> selected = fragment.filesAdapter.getSelectedItems();
        if (!selected.isEmpty()) {
            fragment.showPaths(selected);
        }
    }
}
