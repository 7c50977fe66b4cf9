/*
 * Creates a vault folder record with the given name, unless a folder with that name already
 * exists. Each outcome that reaches the user is posted to the main thread. A duplicate name posts
 * ShortcutDeleteTask kind 0, which shows the view's loading indicator. A successful insert posts
 * TabIndexTask kind 0, which shows the folders list passed in.
 */
package app.dispatch;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import com.belnorex.models.VaultFolderInfo;
import com.belnorex.presenters.BaseFileOptionsPresenter;
import vault.storage.VaultFolderDao;
import views.contract.FileBrowserView;

import java.util.List;

public final class CreateFolderTask2 implements Runnable {

    public final BaseFileOptionsPresenter presenter;
    public final FileBrowserView view;
    public final String folderName;
    public final List folders;

    public CreateFolderTask2(BaseFileOptionsPresenter presenter, FileBrowserView view, String folderName, List folders) {
        this.presenter = presenter;
        this.view = view;
        this.folderName = folderName;
        this.folders = folders;
    }

    @Override
    public final void run() {
        Logger2 log = BaseFileOptionsPresenter.LOG;
        VaultFolderDao vaultFolderDao = new VaultFolderDao(view.getContext());
        // The name check runs before building the record, so a duplicate never reaches insert.
        if (vaultFolderDao.existsByName(folderName)) {
            MainThreadHandler.post(new ShortcutDeleteTask(presenter, 0));
            return;
        }
        VaultFolderInfo vaultFolderInfo = new VaultFolderInfo();
        vaultFolderInfo.name = folderName;
        // A new folder starts with cover id -1, zero child files and sort index 0.
        vaultFolderInfo.coverFileId = -1;
        vaultFolderInfo.childFileCount = 0;
        // addTime is stored in epoch milliseconds.
        vaultFolderInfo.addTime = System.currentTimeMillis();
        vaultFolderInfo.sortIndex = 0;
        // An insert result of -1 means failure; then only an error is logged and the view gets no
        // callback.
        if (vaultFolderDao.insert(vaultFolderInfo) != -1) {
            MainThreadHandler.post(new TabIndexTask(presenter, folders, 0));
        } else {
            BaseFileOptionsPresenter.LOG.error("insert new folder into db failed", null);
        }
    }

}
