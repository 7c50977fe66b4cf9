/*
 * Moves vault files back to their original directories under their stored names and removes their
 * vault_file rows. For each vault path it looks up the record, moves the file, deletes the row,
 * copies the saved play progress to the restored path, publishes progress and decrements the
 * folder's file count. Every callback use casts callback to
 * BaseFileOptionsPresenter.RestoreHandler and calls its presenter's view as a MainView, only when
 * that view and its context are non-null: showEmptyState before the run, updateRange per restored
 * file and showCount with the path count at the end.
 */
package app.vault;

import android.content.Context;
import android.content.SharedPreferences;

import app.file2.FileUtils;
import app.lifecycle.BaseAsyncTask;
import app.lifecycle2.Logger2;
import app.view2.MainView;
import app.vault.db.VaultFileDao;
import app.vault.db.VaultFolderDao;

import com.belnorex.models.VaultFileInfo;
import com.belnorex.presenters.BaseFileOptionsPresenter;

import java.io.File;
import java.io.IOException;
import java.util.List;

public final class RestoreVideosTask extends BaseAsyncTask<Void, Integer, Void> {
    static {
        Logger2.forClass(RestoreVideosTask.class);
    }

    public final List<String> paths;
    public final Context ctx;
    public final VaultFilesController storage;
    /**
     * Must be a BaseFileOptionsPresenter.RestoreHandler whose presenter view is a MainView, since
     * every use casts to those types.
     */
    public RestoreCallback callback;

    public interface RestoreCallback {
    }

    public RestoreVideosTask(Context ctx, List<String> paths) {
        this.ctx = ctx;
        this.paths = paths;
        this.storage = VaultFilesController.getInstance();
    }

    @Override
    public void onBeforeRun() {
        if (callback != null) {
            if (((BaseFileOptionsPresenter.RestoreHandler)callback).presenter.view != null && ((MainView)((BaseFileOptionsPresenter.RestoreHandler)callback).presenter.view).getContext() != null) {
                ((MainView)((BaseFileOptionsPresenter.RestoreHandler)callback).presenter.view).showEmptyState();
            }
        }
    }

    @Override
    public Void runInBackground(Void[] arg) {
        if (ctx == null) return null;
        // A missing controller ends the run like an empty list, before anything is moved.
        if (paths == null || paths.isEmpty() || storage == null) return null;

        VaultFileDao fileDao = new VaultFileDao(ctx);
        VaultFolderDao folderDao = new VaultFolderDao(ctx);

        for (int i = 0; i < paths.size(); i++) {
            // 查询视频信息
            VaultFileInfo videoInfo = fileDao.getByPath(paths.get(i));
            // A path with no record ends the whole run, so later paths are left in the vault.
            if (videoInfo == null) {
                VaultFilesController.LOG.error("videoInfo is null, return", null);
                return null;
            }

            // 准备恢复目标路径：原目录下的原文件名
            File copyFile = new File(videoInfo.originalPath);
            // The destination is the directory of originalPath joined with the stored name, not
            // originalPath itself.
            File vaultFile = new File(copyFile.getParentFile(), videoInfo.name);

            // 获取文件夹当前视频数
            int videoCount = folderDao.getChildFileCount(videoInfo.folderId);

            try {
                // 将文件移回原目录
                File srcFile = new File(paths.get(i));
                // moveFile comes before the row delete; if it throws, the catch skips the count
                // update and the row stays.
                FileUtils.moveFile(srcFile, vaultFile, false);

                // 从数据库删除该视频记录
                int affected = fileDao.deleteByPath(paths.get(i));
                // The database row is deleted only after the file was moved back.
                if (affected > 0) {
                    FileUtils.deleteFile(srcFile);

                    // 恢复播放进度记录
                    String originalPath = vaultFile.getAbsolutePath();
                    String vaultPath = srcFile.getAbsolutePath();
                    // Play progress saved under the vault path is copied to the restored path's
                    // key; the vault key is kept.
                    SharedPreferences preferences = ctx.getSharedPreferences("ThVideoPlayProgress", Context.MODE_PRIVATE);
                    int lastProgress = preferences == null ? 0 : preferences.getInt(vaultPath, 0);

                    SharedPreferences.Editor editor = ctx.getSharedPreferences("ThVideoPlayProgress", Context.MODE_PRIVATE) == null
                            ? null : ctx.getSharedPreferences("ThVideoPlayProgress", Context.MODE_PRIVATE).edit();
                    if (editor != null) {
                        editor.putInt(originalPath, lastProgress);
                        editor.apply();
                    }

                    String path = vaultFile.getAbsolutePath();
                    publishProgress(i + 1);
                } else {
                    // No row was deleted, so the file is moved back into the vault and the
                    // remaining row still points at it.
                    FileUtils.moveFile(vaultFile, srcFile, false);
                    VaultFilesController.LOG.error("delete videos from db failed", null);
                }
            } catch (IOException e) {
                VaultFilesController.LOG.error("move video file failed", null);
                continue;
            }

            // 回写文件夹视频计数
            int updated = folderDao.setChildFileCount(videoCount - 1, videoInfo.folderId);
            if (updated == 0) {
                VaultFilesController.LOG.error("update video count failed", null);
            }
        }
        return null;
    }

    @Override
    public void onProgressUpdate(Integer[] values) {
        super.onProgressUpdate(values);
        if (callback != null) {
            int current = values[0];
            // total counts every path, so a run that stops early or skips files never reaches it.
            int total = paths.size();
            if (((BaseFileOptionsPresenter.RestoreHandler)callback).presenter.view != null && ((MainView)((BaseFileOptionsPresenter.RestoreHandler)callback).presenter.view).getContext() != null) {
                ((MainView)((BaseFileOptionsPresenter.RestoreHandler)callback).presenter.view).updateRange(current, total);
            }
        }
    }

    @Override
    public void onResult(Void result) {
        // showCount receives the number of paths, not the number restored, and 0 for a null or
        // empty list.
        if (callback != null) {
            if (paths == null || paths.isEmpty()) {
                if (((BaseFileOptionsPresenter.RestoreHandler)callback).presenter.view != null && ((MainView)((BaseFileOptionsPresenter.RestoreHandler)callback).presenter.view).getContext() != null) {
                    ((MainView)((BaseFileOptionsPresenter.RestoreHandler)callback).presenter.view).showCount(0);
                }
            } else {
                if (((BaseFileOptionsPresenter.RestoreHandler)callback).presenter.view != null && ((MainView)((BaseFileOptionsPresenter.RestoreHandler)callback).presenter.view).getContext() != null) {
                    ((MainView)((BaseFileOptionsPresenter.RestoreHandler)callback).presenter.view).showCount(paths.size());
                }
            }
        }
    }
}
