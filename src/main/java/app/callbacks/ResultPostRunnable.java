package app.callbacks;

import java.util.ArrayList;

import app.vault.model.FolderItem;

import com.belnorex.fragments.VaultFolderFragment;
import com.belnorex.presenters.VTFolderPresenter;

/**
 * Hands a background result back on the handler's thread, chosen by kind.
 * Kind 1 (posted by LoadFilesRunnable when a vault folder is deleted): the files found in the
 * folder are deleted with the progress dialog shown, and the presenter is told which folder row to
 * remove once they are gone.
 */
public final class ResultPostRunnable implements Runnable {
    public final Object target;
    public final Object item;
    public final ArrayList list;
    public final int kind;

    public ResultPostRunnable(Object target, Object item, ArrayList list, int kind) {
        this.target = target;
        this.item = item;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                VaultFolderFragment fragment = (VaultFolderFragment) this.target;
                FolderItem folderItem = (FolderItem) this.item;
                VTFolderPresenter presenter = (VTFolderPresenter) fragment.presenterDelegate.getPresenter();
                presenter.folderId = folderItem.id;
                // Opens the "vt_progress" dialog that the delete listener then updates.
                fragment.hideUploadProgress();
                presenter.showStorageItems(this.list);
                break;
            }
            default:
                break;
        }
    }
}
