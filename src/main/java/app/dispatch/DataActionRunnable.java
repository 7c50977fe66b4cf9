/*
 * Runs one of three storage actions chosen by kind, each pairing a target with an argument. Kind 0
 * deletes the row of the vault file the player currently holds and lowers its folder's file count.
 * Kind 1 hands its pair to pa_2.k. Any other kind records a video download task in the download
 * database. No branch posts anything back.
 */
package app.dispatch;

import android.database.sqlite.SQLiteDatabase;

import com.ironsource.k7_2;
import com.ironsource.pa_2;
import com.belnorex.activities.VaultVideoPlayerActivity;
import com.belnorex.presenters.VaultVideoPlayerPresenter;

import views.contract.VaultFileView;

import video.download.VideoDownloadManager;

import videodownload.store.VideoDownloadDatabaseHelper;
import videodownload.store.VideoDownloadStore;

import vault.storage.VaultFileDao;
import vault.storage.VaultFolderDao;

import task.VideoTaskItem;

import app.tvplayer.ui.PlaybackListener;
public final class DataActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DataActionRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                // Built by VaultVideoPlayerPresenter with itself as the target.
                VaultVideoPlayerPresenter p = (VaultVideoPlayerPresenter) this.target;
                // The argument view must also be a VaultVideoPlayerActivity, because the folder
                // DAO is built from that cast.
                VaultFileView v = (VaultFileView) this.argument;
                // With no current path, nothing is deleted.
                if (p.currentPath != null) {
                    VaultFileDao fileDao = new VaultFileDao(v.getContext());
                    VaultFolderDao folderDao = new VaultFolderDao((VaultVideoPlayerActivity) v);
                    // The folder ID and child count are read before the delete because the new
                    // count is written from this snapshot; for example, a folder holding 4 files
                    // is set to 3.
                    long folderId = fileDao.getFolderIdByPath(p.currentPath);
                    int count = folderDao.getChildFileCount(folderId);
                    fileDao.deleteByPath(p.currentPath);
                    folderDao.updateChildFileCount(count - 1, folderId);
                }
                return;
            }
            case 1: {
                pa_2.k((pa_2) this.target, (k7_2) this.argument);
                return;
            }
            default: {
                VideoDownloadManager manager = (VideoDownloadManager) this.target;
                VideoTaskItem task = (VideoTaskItem) this.argument;
                VideoDownloadStore s = manager.store;
                VideoDownloadDatabaseHelper helper = (VideoDownloadDatabaseHelper) s.helper;
                SQLiteDatabase db = helper.getWritableDatabase();
                // Without a writable database the task is dropped and nothing is inserted.
                if (db == null) {
                    return;
                }

                // Insert the task only once and only while it is not completed
                synchronized (s) {
                    if (!task.completed && !VideoDownloadStore.isTaskInfoExist(db, task)) {
                        VideoDownloadStore.insertVideoDownloadInfo(db, task);
                    }
                }
            }
        }
    }
}
