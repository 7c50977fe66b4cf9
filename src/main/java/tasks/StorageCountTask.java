package tasks;

import android.content.Context;

import app.lifecycle2.MainThreadHandler;
import app.vault.model.FolderItem;
import com.belnorex.models.VaultFileInfo;
import com.belnorex.models.VaultFolderInfo;
import com.belnorex.presenters.VTFolderPresenter;
import vault.storage.VaultFileDao;
import vault.storage.VaultFolderDao;
import views.contract.UploadView;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the vault's folders for VaultFolderFragment, sorted by the folder sort type (0: newest
 * first, 1: oldest first, 2: name A-Z, 3: name Z-A; any other keeps the table order), each with
 * its cover file, and hands them to the view's showUploadItems on the main thread.
 */
public final class StorageCountTask implements Runnable {
    public final VTFolderPresenter presenter;
    public final int sortType;

    public StorageCountTask(VTFolderPresenter presenter, int sortType) {
        this.presenter = presenter;
        this.sortType = sortType;
    }

    @Override
    public final void run() {
        final UploadView view = presenter.attachedView;
        if (view == null || view.getContext() == null) {
            return;
        }
        Context context = view.getContext();
        VaultFileDao fileDao = new VaultFileDao(context);
        List<VaultFolderInfo> folders = new VaultFolderDao(context).listAll();
        if (sortType == 0) {
            folders.sort((a, b) -> Long.compare(b.addTime, a.addTime));
        } else if (sortType == 1) {
            folders.sort((a, b) -> Long.compare(a.addTime, b.addTime));
        } else if (sortType == 2) {
            folders.sort((a, b) -> a.name.compareTo(b.name));
        } else if (sortType == 3) {
            folders.sort((a, b) -> b.name.compareTo(a.name));
        }
        final ArrayList<FolderItem> items = new ArrayList<>();
        for (VaultFolderInfo folder : folders) {
            FolderItem item = new FolderItem();
            item.id = folder.id;
            item.name = folder.name;
            item.fileCount = folder.childFileCount;
            // A cover id of -1 or one whose file is gone leaves the cover fields null.
            VaultFileInfo cover = folder.coverFileId == -1L ? null : fileDao.findById(folder.coverFileId);
            if (cover != null) {
                item.coverFilePath = cover.path;
                item.thumbnailPath = cover.path;
                item.thumbnailType = cover.name;
            }
            items.add(item);
        }
        MainThreadHandler.post(() -> view.showUploadItems(items));
    }
}
