/*
 * Handles a tap on a folder row by passing that folder's name to the selection dialog held by the
 * adapter's SelectionHolder.
 */
package app.ui.list2;

import android.view.View;

import app.vault.ui.SelectFoldersDialog;

import app.vault.model.FolderItem;

import selection.SelectionHolder;

public final class ItemClickListener implements View.OnClickListener {
    public final FolderAdapter adapter;

    public final FolderItem folderItem;

    public ItemClickListener(FolderAdapter adapter, FolderItem folderItem) {
        this.adapter = adapter;

        this.folderItem = folderItem;
    }

    @Override
    public final void onClick(View v) {
        SelectionHolder listener = adapter.listener;
        if (listener != null) {
            String folderPath = folderItem.name;
            // target must be a SelectFoldersDialog; folderName is set before showResults asks the
            // presenter for that folder.
            SelectFoldersDialog dialog = (SelectFoldersDialog) listener.target;
            dialog.folderName = folderPath;
            dialog.presenterDelegate.getPresenter().showResults(folderPath, dialog.filePaths);
        }
    }
}
