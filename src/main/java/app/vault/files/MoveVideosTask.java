/*
 * Moves files out of the vault on a background thread. For each vault path it copies the file into
 * the directory of its recorded original path under its recorded name, then deletes the database
 * row and the vault copy. It also carries the video's saved playback position to the new path and
 * lowers the owning folder's file count. Progress and completion go to the FileBrowserView of the
 * presenter field, which must be set before execute() for any UI update; while it is null, every
 * UI callback does nothing.
 */
package app.vault.files;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnorex.models.VaultFileInfo;
import com.belnorex.presenters.BaseFileOptionsPresenter;

import app.lifecycle2.Logger2;

import java.io.File;
import java.io.IOException;
import java.util.List;

import vault.storage.VaultFileDao;
import vault.storage.VaultFolderDao;
import android.os.AsyncTask;
import app.file2.FileUtils;
import views.contract.FileBrowserView;

public final class MoveVideosTask extends AsyncTask<Void, Integer, Void> {
    static {
        Logger2.forClass(MoveVideosTask.class);
    }

    public final Context context;
    public final List<String> filePaths;
    public final VaultFilesController controller;
    /**
     * Assigned by the caller after construction and read in the UI callbacks, which AsyncTask runs
     * on the main thread.
     */
    public BaseFileOptionsPresenter.TaskCallback presenter;

    public MoveVideosTask(Context context, List<String> filePaths) {
        super();
        this.context = context;
        this.filePaths = filePaths;
        this.controller = VaultFilesController.getInstance();
    }

    @Override
    public final void onPostExecute(Void aVoid) {
        if (presenter == null) {
            return;
        }

        // The count shown is the size of the requested list, not the number of files actually
        // moved; a null or empty list shows 0.
        if (filePaths != null && !filePaths.isEmpty()) {
            BaseFileOptionsPresenter.TaskCallback localPresenter = this.presenter;
            int fileCount = this.filePaths.size();
            FileBrowserView view = (FileBrowserView) localPresenter.owner.view;
            if (view != null && view.getContext() != null) {
                view.showCount(fileCount);
                return;
            } else {
                return;
            }
        }
        FileBrowserView view = (FileBrowserView) presenter.owner.view;
        if (view != null && view.getContext() != null) {
            view.showCount(0);
        }
    }

    @Override
    public final void onCancelled() {
        if (presenter != null) {
            FileBrowserView view = (FileBrowserView) presenter.owner.view;
            if (view != null && view.getContext() != null) {
                view.showEmpty();
            }
        }
    }

    @Override
    public final Void doInBackground(Void... params) {
        // Moves each file back next to its original path and decrements
        // the file count of the folder it belonged to.
        if (context == null) {
            return null;
        }

        if (filePaths != null && !filePaths.isEmpty()) {
            if (controller == null) {
                return null;
            }
            Logger2 logger = VaultFilesController.logger;

            VaultFileDao fileDao = new VaultFileDao(context);
            VaultFolderDao folderDao = new VaultFolderDao(context);
            for (int i = 0; i < this.filePaths.size(); i++) {
                // A path with no database record ends the whole run: files earlier in the list
                // stay moved and later ones are left untouched.
                VaultFileInfo videoInfo = fileDao.findByPath(this.filePaths.get(i));
                if (videoInfo == null) {
                    logger.error("videoInfo is null, return", null);
                    return null;
                }
                File oldFile = new File(videoInfo.originalPath);
                // Example: originalPath /sdcard/DCIM/a.mp4 with name clip.mp4 gives
                // /sdcard/DCIM/clip.mp4.
                File newFile = new File(oldFile.getParentFile(), videoInfo.name);
                // Read before any change so the update below can write this value minus one.
                int fileNum = folderDao.getChildFileCount(videoInfo.folderId);
                File temp = new File(this.filePaths.get(i));
                // The file is copied out before its row is deleted, so a failed copy leaves the
                // video in the vault.
                try {
                    FileUtils.copyFile(temp, newFile, false);
                } catch (IOException e) {
                    logger.error("move video file failed", null);
                    continue;
                }
                long fileDbDeletedNum = fileDao.deleteByPath(this.filePaths.get(i));
                // The vault file is removed only once its row is gone; if no row was deleted, the
                // fresh copy is removed instead, so the file exists only in the vault.
                if (fileDbDeletedNum > 0) {
                    FileUtils.deleteFile(temp);
                    String newVideoPath = newFile.getAbsolutePath();
                    String videoPath = temp.getAbsolutePath();
                    // Carry the saved playback position over to the new path.
                    SharedPreferences progressPrefs = this.context.getSharedPreferences("ThVideoPlayProgress", Context.MODE_PRIVATE);
                    int progress = progressPrefs == null ? 0 : progressPrefs.getInt(videoPath, 0);
                    SharedPreferences targetPrefs = this.context.getSharedPreferences("ThVideoPlayProgress", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor;
                    if (targetPrefs == null) {
                        editor = null;
                    } else {
                        editor = targetPrefs.edit();
                    }
                    if (editor != null) {
                        editor.putInt(newVideoPath, progress);
                        editor.apply();
                    }
                    // Progress is the 1-based index, not a count of successes: with three paths
                    // and a failed second copy, the view sees 1 and then 3.
                    publishProgress(1 + i);

                    newFile.getAbsolutePath();
                } else {
                    FileUtils.deleteFile(newFile);
                    logger.error("delete videos from db failed", null);
                }

                // Example: a folder recorded with 5 files is set to 4.
                long videoDbUpdatedNum = folderDao.updateChildFileCount(
                        fileNum-1, videoInfo.folderId
                );
                if (videoDbUpdatedNum == 0) {
                    logger.error("update video count failed", null);
                }
            }
        }
        return null;
    }

    @Override
    public final void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (this.presenter == null) {
            return;
        }
        // values[0] is the 1-based index from publishProgress, and the total is the full list
        // size.
        int copiedNum = values[0];
        int willCopiedNum = this.filePaths.size();
        FileBrowserView view = (FileBrowserView) this.presenter.owner.view;
        if (view != null && view.getContext() != null) {
            view.showRange(copiedNum, willCopiedNum);
        }
    }
}
