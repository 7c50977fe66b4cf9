/*
 * Moves external video files into the vault directory under random UUID names and records each one
 * in the vault_file table. runInBackground first makes sure a folder of type 2 exists and resolves
 * the target folder id by name, falling back to that default folder. For each path it then inserts
 * the row, moves the file, sets the folder cover, copies the saved play progress to the new path,
 * publishes progress and bumps the folder's file count. Every callback use casts callback to
 * BatchTaskStarter.ImportHandler and calls its listener: onFinished before the run, onItemProgress
 * per imported file and onProgress with the path count at the end.
 */
package app.vault;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.file2.FileUtils;
import app.file2.UrlUtils;
import app.lifecycle.BaseAsyncTask;
import app.lifecycle2.Logger2;
import app.vault3.VaultFileUtils;
import app.vault3.VaultUtils;
import app.vault.db.VaultFileDao;
import app.vault.db.VaultFolderDao;

import com.belnorex.models.VaultFileInfo;
import com.belnorex.models.VaultFolderInfo;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * 导入视频异步任务
 * 负责将外部视频文件放入保险库目录，并更新数据库
 * 支持进度回调
 */
public final class ImportVideosTask extends BaseAsyncTask<Void, Integer, Void> {
    public static final Logger2 LOG = Logger2.forClass(ImportVideosTask.class);

    public final List<String> paths;           // 待导入的视频路径列表
    public final Context ctx;                  // 应用上下文
    public final VaultFilesController storage; // 保险库文件控制器
    public String folderName;                  // 目标文件夹名称（为 null 时使用默认文件夹）
    /**
     * Must be a BatchTaskStarter.ImportHandler when set, since every use casts it to that type.
     */
    public ImportCallback callback;            // 进度回调（可选）

    // 导入进度回调接口
    public interface ImportCallback {
    }

    /**
     * A null name defers the choice to runInBackground, which substitutes the default folder name
     * from a string resource.
     */
    public ImportVideosTask(Context ctx, List<String> paths, String name) {
        this.ctx = ctx;
        this.paths = paths;
        this.folderName = name;
        // 获取 VaultFilesController 单例
        this.storage = VaultFilesController.getInstance();
    }

    @Override
    public void onBeforeRun() {
        // 通知回调导入开始
        if (callback != null) {
            if (((BatchTaskStarter.ImportHandler) callback).listener != null) {
                // The listener's onFinished is its start hook: its implementers show the progress
                // dialog there.
                ((BatchTaskStarter.ImportHandler) callback).listener.onFinished();
            }
        }
    }

    @Override
    public Void runInBackground(Void[] arg0) {
        if (ctx == null) {
            return null;
        }

        // 若 folderName 未指定，使用默认文件夹名称（来自字符串资源）
        if (folderName == null) {
            // The same string resource names the default folder created below and serves as the
            // lookup fallback.
            folderName = ctx.getString(2131956318);
        }

        // 准备 DAO
        VaultFolderDao folderDao = new VaultFolderDao(ctx);

        // 检查默认文件夹（folder_type = 2）是否存在，若不存在则创建
        Cursor cursor = null;
        try {
            // A folder with folder_type 2 is treated as the default; when no such row exists, one
            // is inserted with no cover (-1), zero files and the current time.
            cursor = folderDao.helper.getReadableDatabase().query(
                    "vault_folder",
                    null,
                    "folder_type = ? ",
                    new String[]{String.valueOf(2)},
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                cursor.close();
            } else {
                if (cursor != null) cursor.close();
                // 创建默认文件夹
                VaultFolderInfo folderInfo = new VaultFolderInfo();
                folderInfo.name = ctx.getString(2131956318);
                folderInfo.coverFileId = -1L;
                folderInfo.childFileCount = 0;
                folderInfo.addTime = System.currentTimeMillis();
                folderInfo.folderType = 2;
                long newId = folderDao.insert(folderInfo);
                // A failed insert is only logged and the import goes on.
                if (newId == -1) {
                    LOG.error("insert default folder into db failed", null);
                }
            }
        } finally {
            // Also covers exceptions thrown by query or insert; checking isClosed keeps the cursor
            // from being closed twice.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        // 根据 folderName 获取目标文件夹 ID
        long folderId = folderDao.getIdByName(folderName);
        // When folderName matches no folder, files go to the default folder instead.
        if (folderId == -1) {
            folderId = folderDao.getIdByName(ctx.getString(2131956318));
        }

        // 仅在有数据且 Controller 非 null 时执行导入
        if (paths != null && !paths.isEmpty() && storage != null) {
            VaultFileDao fileDao = new VaultFileDao(ctx);
            VaultFolderDao folderDao2 = new VaultFolderDao(ctx); // 另一个 DAO 实例，用于更新文件数量

            // 获取目标文件夹当前的子文件数量
            int currentFileCount = folderDao2.getChildFileCount(folderId);

            for (int i = 0; i < paths.size(); i++) {
                // 生成唯一文件名（UUID）
                String uuid = UUID.randomUUID().toString();
                String vaultFilePath = VaultFileUtils.getVaultFilePath(ctx, uuid);
                File destFile = new File(vaultFilePath);
                File srcFile = new File(paths.get(i));

                // 确保目标父目录存在
                if (!FileUtils.ensureParentDirectory(destFile)) {
                    File destDir = destFile.getParentFile();
                    Objects.requireNonNull(destDir);
                    if (!destDir.mkdir()) {
                        VaultFilesController.LOG.error("make dest dir failed", null);
                    }
                }

                String originPath = paths.get(i);

                VaultFileInfo fileInfo = new VaultFileInfo();
                fileInfo.originalPath = originPath;
                fileInfo.name = srcFile.getName();
                if (VaultFileUtils.isVideoFile(originPath)) {
                    // Duration is stored formatted from whole seconds: 125400 ms becomes 125 s,
                    // and a -1 result leaves duration unset.
                    long durationMs = VaultUtils.getMediaDurationMs(originPath);
                    long durationSec = durationMs / 1000;
                    if (durationMs != -1) {
                        fileInfo.duration = UrlUtils.formatDuration(durationSec);
                    }
                }
                fileInfo.size = srcFile.length();
                fileInfo.folderId = folderId;
                fileInfo.path = vaultFilePath;
                fileInfo.uuid = uuid;

                // 将文件信息插入数据库
                SQLiteDatabase db = fileDao.helper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("folder_id", fileInfo.folderId);
                values.put("path", fileInfo.path);
                values.put("original_path", fileInfo.originalPath);
                values.put("uuid", fileInfo.uuid);
                values.put("name", fileInfo.name);
                values.put("duration", fileInfo.duration);
                values.put("size", fileInfo.size);
                long insertId = db.insert("vault_file", null, values);

                if (insertId != -1) {
                    try {
                        // 将文件写入保险库目录
                        FileUtils.moveFile(srcFile, destFile, false);

                        // 更新文件夹的封面文件 ID
                        int updated = folderDao2.setCoverFileId(folderId, fileDao.getIdByPath(fileInfo.path));
                        if (updated == 0) {
                            VaultFilesController.LOG.error("update cover file id failed", null);
                        }

                        // 迁移播放进度记录（SharedPreferences）
                        String sourcePath = paths.get(i);
                        // Play progress is stored in the ThVideoPlayProgress preferences keyed by
                        // path; the value under the source path is copied to the vault path and
                        // the old key is kept.
                        SharedPreferences srcPrefs = ctx.getSharedPreferences("ThVideoPlayProgress", Context.MODE_PRIVATE);
                        int lastProgress = srcPrefs == null ? 0 : srcPrefs.getInt(sourcePath, 0);

                        SharedPreferences.Editor editor = ctx.getSharedPreferences("ThVideoPlayProgress", Context.MODE_PRIVATE) == null
                                ? null : ctx.getSharedPreferences("ThVideoPlayProgress", Context.MODE_PRIVATE).edit();
                        if (editor != null) {
                            editor.putInt(fileInfo.path, lastProgress);
                            editor.apply();
                        }

                        // 发布进度（当前索引 + 1）
                        publishProgress(i + 1);
                    } catch (IOException e) {
                        // 文件写入失败时删除已插入的记录
                        db.delete("vault_file", "path = ?", new String[]{fileInfo.path});
                        VaultFilesController.LOG.error("move file into vault failed", e);
                        // Skipping here leaves the folder count untouched for a file that was not
                        // moved.
                        continue;
                    }
                } else {
                    // 数据库插入失败，记录日志
                    VaultFilesController.LOG.error("insert vault videos error", null);
                    // A failed insert leaves the source file in place and the count unchanged.
                    continue;
                }

                // 更新目标文件夹的视频数量统计
                int updatedCount = folderDao2.setChildFileCount(currentFileCount + 1, folderId);
                // The local count only advances when the row was updated, so after a failed write
                // the next file writes the same value again.
                if (updatedCount == 0) {
                    VaultFilesController.LOG.error("update video count failed", null);
                } else {
                    currentFileCount += 1; // 同步本地计数
                }
            }
        }
        return null;
    }

    @Override
    public void onProgressUpdate(Integer[] values) {
        super.onProgressUpdate(values);
        if (callback != null) {
            int current = values[0];
            // total counts every path, including ones that fail, so current may never reach total.
            int total = paths.size();
            if (((BatchTaskStarter.ImportHandler) callback).listener != null) {
                ((BatchTaskStarter.ImportHandler) callback).listener.onItemProgress(current, total);
            }
        }
    }

    @Override
    public void onResult(Void result) {
        // 仅当 callback 存在时才回调
        if (callback != null) {
            // onProgress receives the number of paths, not the number imported, and 0 for a null
            // or empty list.
            if (paths == null || paths.isEmpty()) {
                // 无导入数据时回调数量 0
                if (((BatchTaskStarter.ImportHandler) callback).listener != null) {
                    ((BatchTaskStarter.ImportHandler) callback).listener.onProgress(0);
                }
                return;
            }
            // 回调待导入文件数量
            if (((BatchTaskStarter.ImportHandler) callback).listener != null) {
                ((BatchTaskStarter.ImportHandler) callback).listener.onProgress(paths.size());
            }

        }
        // 如果 callback 为 null，不执行任何操作
    }
}
