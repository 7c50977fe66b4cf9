/*
 * Gathers the files of a vault folder and hands them back through a Handler. run asks the
 * presenter's findFilesSince for files using the folder's id and wraps each regular file in a
 * VTFile that holds only its absolute path. It appends these to the supplied list and posts a
 * ResultPostRunnable with the fragment, folder and list.
 */
package app.vault.ui;

import android.content.Context;
import android.os.Handler;

import app.callbacks.ResultPostRunnable;
import app.lifecycle2.Logger2;
import app.vault.model.FolderItem;
import com.belnorex.fragments.VaultFolderFragment;
import com.belnorex.models.VTFile;
import views.contract.StorageView;

import java.io.File;
import java.util.ArrayList;

public final class LoadFilesRunnable implements Runnable {
    public final VaultFolderFragment fragment;
    public final FolderItem folderItem;
    public final ArrayList files;
    public final Handler handler;

    public LoadFilesRunnable(VaultFolderFragment vaultFolderFragment, FolderItem folderItem, ArrayList arrayList, Handler handler) {
        this.fragment = vaultFolderFragment;
        this.folderItem = folderItem;
        this.files = arrayList;
        this.handler = handler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Logger2 logger2 = VaultFolderFragment.LOG;
        VaultFolderFragment vaultFolderFragment = this.fragment;
        StorageView storageView = vaultFolderFragment.presenterDelegate.getPresenter();
        Context requireContext = vaultFolderFragment.requireContext();
        FolderItem folderItem = this.folderItem;
        ArrayList<File> findFilesSince = storageView.findFilesSince(requireContext, folderItem.id);
        ArrayList arrayList = this.files;
        for (File file : findFilesSince) {
            // isFile is false for directories and for paths that no longer exist, so only existing
            // regular files are added.
            if (file.isFile()) {
                VTFile vtFile = new VTFile();
                vtFile.path = file.getAbsolutePath();
                // Entries are appended to the caller's list rather than a new one, so any entries
                // already in it stay ahead of these.
                arrayList.add(vtFile);
            }
        }
        this.handler.post(new ResultPostRunnable(vaultFolderFragment, folderItem, arrayList, 1));
    }
}
