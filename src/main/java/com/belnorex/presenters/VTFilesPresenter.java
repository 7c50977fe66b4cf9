/*
 * Presenter for the contents of one vault folder. To the base file actions it adds a background
 * count task and a cover update done through VaultFolderDao.
 */
package com.belnorex.presenters;

import android.content.Context;

import app.lifecycle2.Logger2;
import app.lifecycle2.TaskExecutor;

import views.contract.FolderContentView;
import views.contract.FolderView;

import one.browser.video.downloader.web.navigation.R;

import vault.storage.VaultFolderDao;

import app.tasks4.BackgroundTask;

public class VTFilesPresenter extends BaseFileOptionsPresenter<FolderContentView> implements FolderView {
    public static final Logger2 LOG = Logger2.forClass(VTFilesPresenter.class);
    /**
     * -1 means no folder is set. resolveDestination then looks up the folder whose name is the
     * newly_added_folder_name string.
     */
    public long currentFolderId = -1L;

    @Override
    public void showFolderCount(int files) {
        Object view = attachedView;
        if (null == view || ((FolderContentView) view).getContext() == null) {
            return;
        }
        // The task is given this presenter, the count and the value 2, and it runs on the shared
        // executor.
        BackgroundTask task = new BackgroundTask(this, files, 2);
        TaskExecutor.executor.execute(task);
    }

    public int resolveDestination(Context context, long folderId1) {
        VaultFolderDao folderDao = new VaultFolderDao(context);
        long id = this.currentFolderId;
        if (id == -1L) {
            id = folderDao.getIdByName(context.getString(
                    R.string.newly_added_folder_name));
        }
        // Returns the DAO's result for making folderId1 the cover of the resolved folder. This is
        // the stored folder when one is set, and otherwise the one found by name.
        return folderDao.updateCoverFileId(id, folderId1);
    }
}
