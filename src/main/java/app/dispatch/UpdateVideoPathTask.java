/*
 * Renames a vault video by putting a prefix before its file name, after checking that the new name
 * is free in the same folder. On a name clash it posts ViewUpdateRunnable pane 0, which hides the
 * file details. After a successful rename it posts ViewActionRunnable kind 0 with the new name for
 * the view to show.
 */
package app.dispatch;

import android.content.Context;

import com.belnorex.activities.VaultVideoPlayerActivity;
import com.belnorex.models.VaultFileInfo;
import com.belnorex.presenters.VaultVideoPlayerPresenter;

import app.lifecycle2.MainThreadHandler;
import views.contract.VaultFileView;
import vault.storage.VaultFileDao;
import app.file2.FileUtils;

public final class UpdateVideoPathTask implements Runnable {
    public final VaultVideoPlayerPresenter presenter;
    public final VaultFileView view;
    public final String path;
    public final String prefix;

    public UpdateVideoPathTask(VaultVideoPlayerPresenter presenter,
                               VaultFileView view,
                               String path,
                               String prefix) {
        this.presenter = presenter;
        this.view = view;
        this.path = path;
        this.prefix = prefix;
    }

    @Override
    public void run() {
        VaultVideoPlayerPresenter p = this.presenter;
        VaultFileView v = this.view;
        boolean updated = true;

        Context ctx = v.getContext();
        VaultFileDao fileDao = new VaultFileDao(ctx);
        // The path must match a stored file, because its name is read right away.
        VaultFileInfo vaultFileInfo = fileDao.findByPath(this.path);
        String newName = this.prefix + FileUtils.getFileName(vaultFileInfo.name);
        VaultVideoPlayerActivity a = (VaultVideoPlayerActivity) v;
        fileDao = new VaultFileDao(a);
        // A lookup result of -1 skips the clash check, so the rename is still attempted.
        long oldFolderId = fileDao.getFolderIdByPath(this.path);
        // A file with the new name already in the same folder blocks the rename
        if (oldFolderId != -1 && fileDao.existsByNameInFolder(oldFolderId, newName)) {
            updated = false;
        }
        if (!updated) {
            MainThreadHandler.post(new ViewUpdateRunnable(p, 0));
        }
        if (!updated) return;

        fileDao = new VaultFileDao(a);
        int updateResult = fileDao.renameByPath(this.path, newName);
        // When no rows are renamed nothing is posted, and the view stays as it was.
        if (updateResult > 0) {
            MainThreadHandler.post(new ViewActionRunnable(0, p, newName));
        }
    }
}
