/*
 * Moves a list of files into the vault in the background and records each one in the database.
 * runInBackground makes sure a folder of type 2 exists and picks the target folder id. For each
 * file it then creates a UUID-named destination, reads a video's duration, inserts a vault_file
 * row, moves the file, updates the folder's cover and child count, and carries the saved playback
 * position over to the new path. successCount and the published positions reach ImportCallback
 * through onProgressUpdate and onPostRun, which follow onImportStart from onPreRun.
 */
package app.vault.files;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;

import com.belnorex.models.VaultFileInfo;
import com.belnorex.models.VaultFolderInfo;

import app.file2.UrlUtils;
import app.file2.FileUtils;

import app.vault3.VaultFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import app.lifecycle2.Logger2;

import one.browser.video.downloader.web.navigation.R;

import app.database2.AppDatabaseHelper;
import app.task.AsyncTaskWrapper;
import vault.storage.VaultFileDao;
import vault.storage.VaultFolderDao;

public final class ImportVaultFilesTask extends AsyncTaskWrapper {
    public static final Logger2 LOG = Logger2.forClass(ImportVaultFilesTask.class);
    public final Context context;
    /**
     * Null means the newly-added folder name from resources is used; runInBackground fills it in.
     */
    public String folderName;
    public final List<String> filePaths;
    public ImportCallback callback;
    /**
     * Incremented only after a file's row is inserted and its move succeeds; reported by
     * onPostRun.
     */
    private int successCount;

    /**
     * Read from the singleton once; a null value makes runInBackground skip the import loop.
     */
    public final VaultFilesController vaultManager;

    public interface ImportCallback {
        void onImportStart();

        void onProgress(int progress, int total);

        void onImportFinished(int success);
    }

    public ImportVaultFilesTask(Context context, List<String> paths, String folderName) {
        this.context = context;
        this.filePaths = paths;
        this.folderName = folderName;
        this.vaultManager = VaultFilesController.getInstance();
    }

    @Override
    public final void onPostRun(Object result) {

        if (this.callback != null) {
            List<String> list = this.filePaths;
            if (list == null || list.isEmpty()) {
                this.callback.onImportFinished(0);
            }else{
                // Reports the number of files imported.
                this.callback.onImportFinished(this.successCount);
            }
        }
    }

    @Override
    public final void onPreRun() {
        if (this.callback != null)
            this.callback.onImportStart();
    }

    @Override
    public final Void runInBackground(Object[] paramArrayOfParams) {
        Context context = this.context;
        if (context == null)
            return null;
        // The name is filled in on the background thread, so the lookups below always have a name.
        if (this.folderName == null)
            this.folderName = context.getString(R.string.newly_added_folder_name);
        VaultFolderDao folderDao = new VaultFolderDao(context);
        Cursor cursor = null;
        boolean hasDefaultFolder;
        try {

            // Only existence matters: the cursor is checked for a first row and closed in the
            // finally block, even if the query throws.
            cursor = ((AppDatabaseHelper) folderDao.dbHelper).getReadableDatabase().query("vault_folder", null, "folder_type = ? ", new String[]{String.valueOf(2)}, null, null, null);
            hasDefaultFolder = cursor != null && cursor.moveToFirst();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // Creates the type 2 folder with no cover (-1) and zero children; a failed insert is
        // logged and the import still goes on.
        if (!hasDefaultFolder) {
            VaultFolderInfo vaultFolderInfo = new VaultFolderInfo();
            vaultFolderInfo.name = context.getString(R.string.newly_added_folder_name);
            vaultFolderInfo.coverFileId = -1L;
            vaultFolderInfo.childFileCount = 0;
            vaultFolderInfo.addTime = System.currentTimeMillis();
            vaultFolderInfo.folderType = 2;
            if (folderDao.insert(vaultFolderInfo) == -1L)
                LOG.error("insert default folder into db failed", null);
        }

        // A folder with the given name is used when found; otherwise the fallback is the folder
        // named with the newly-added string, which matches the one created above.
        long defaultFolderId = folderDao.getIdByName(this.folderName);
        if (defaultFolderId == -1L)
            defaultFolderId = folderDao.getIdByName(context.getString(R.string.newly_added_folder_name));
        List<String> list = this.filePaths;
        if (list != null && !list.isEmpty() && this.vaultManager != null) {
            Logger2 controllerLog = VaultFilesController.LOG;
            VaultFileDao vaultFileDao = new VaultFileDao(context);
            VaultFolderDao defFolderDao = new VaultFolderDao(context);
            // The running count is read once. It is incremented for every imported file, and the
            // new value is kept only if the update succeeds.
            int i = defFolderDao.getChildFileCount(defaultFolderId);
            for (int j = 0; j < this.filePaths.size(); j++) {
                // A fresh UUID names each destination, so two imports of the same source get
                // different paths.
                String randomStr = UUID.randomUUID().toString();
                String destPath = VaultFileUtils.getVaultFilePath(context, randomStr);
                File destFile = new File(destPath);
                File srcFile = new File(this.filePaths.get(j));
                // mkdir creates only the immediate parent directory; requireNonNull throws
                // NullPointerException if the path has no parent, and a failed mkdir is only
                // logged.
                if (!destFile.exists() && !Objects.requireNonNull(destFile.getParentFile()).mkdir()) {
                    controllerLog.error("make dest dir failed", null);
                }
                String filePath = this.filePaths.get(j);
                VaultFileInfo info = new VaultFileInfo();
                info.originalPath = filePath;
                info.name = srcFile.getName();
                // read the video duration in seconds
                if (VaultFileUtils.isVideoFile(filePath)) {
                    long durationMs = -1L;
                    MediaMetadataRetriever retriever = null;
                    try {
                        retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(filePath);
                        // A missing duration makes parseLong throw, and the catch turns that into
                        // an unknown duration.
                        durationMs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    } catch (Exception e) {
                        // duration stays unknown
                    } finally {
                        if (retriever != null) {
                            try {
                                retriever.release();
                            } catch (Exception e) {
                                // ignore release failure
                            }
                        }
                    }
                    // Milliseconds to whole seconds, e.g. 125400 ms becomes 125; an unknown
                    // duration leaves info.duration unset.
                    long duration = durationMs == -1L ? -1L : durationMs / 1000;
                    if (duration != -1L)
                        info.duration = UrlUtils.formatDuration(duration);
                }
                info.size = srcFile.length();
                info.folderId = defaultFolderId;
                info.path = destPath;
                info.uuid = randomStr;

                // The row is inserted before the move so that a failed move can remove it again by
                // its path.
                SQLiteDatabase writableDatabase = ((AppDatabaseHelper) vaultFileDao.dbHelper).getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("folder_id", Long.valueOf(info.folderId));
                values.put("path", info.path);
                values.put("original_path", info.originalPath);
                values.put("uuid", info.uuid);
                values.put("name", info.name);
                values.put("duration", info.duration);
                values.put("size", Long.valueOf(info.size));
                // A failed insert is logged and the file is skipped: it is neither moved nor
                // counted.
                if (writableDatabase.insert("vault_file", null, values) != -1L) {
                    try {
                        // An I/O failure removes the row and the import goes on with the
                        // remaining files.
                        FileUtils.moveFile(srcFile, destFile, false);
                        // Each successful import becomes the folder cover, so the last file
                        // imported in the run ends up as the cover.
                        if (defFolderDao.updateCoverFileId(defaultFolderId, vaultFileDao.getIdByPath(destPath)) == 0) {
                            controllerLog.error("update cover file id failed", null);
                        }
                        String fileName = this.filePaths.get(j);
                        int oldProgress = 0;
                        // The saved position is read under the original path, 0 if there is none,
                        // and written under the new path so playback resumes after the move; apply
                        // writes asynchronously.
                        SharedPreferences sharedPreferences = context.getSharedPreferences(
                                "ThVideoPlayProgress", Context.MODE_PRIVATE);
                        if (sharedPreferences != null)
                            oldProgress = sharedPreferences.getInt(fileName, 0);

                        sharedPreferences = context.getSharedPreferences(
                                "ThVideoPlayProgress", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                        if (editor != null) {
                            editor.putInt(destPath, oldProgress);
                            editor.apply();
                        }

                        successCount++;
                        // The published value is the 1-based position in the list, so skipped
                        // files leave gaps.
                        publishProgress(new Integer[]{Integer.valueOf(j + 1)});
                    } catch (IOException e) {
                        writableDatabase.delete("vault_file", "path = ?", new String[]{destPath});
                        controllerLog.error("move vault file failed", null);
                        continue;
                    }
                } else {
                    controllerLog.error("insert vault videos error", null);
                    continue;
                }
                // Example: a folder with 4 children and three successful imports writes 5, 6 and
                // 7; a failed update keeps i, so the next success retries the same value.
                int k = i + 1;
                if (defFolderDao.updateChildFileCount(k, defaultFolderId) == 0) {
                    controllerLog.error("update video count failed", null);
                } else {
                    i = k;
                }
            }
        }
        return null;
    }

    @Override
    public final void onProgressUpdate(Object[] paramArrayOfProgress) {
        Integer[] progress = (Integer[]) paramArrayOfProgress;
        super.onProgressUpdate(progress);
        if (this.callback != null) {
            ImportCallback importCallback = this.callback;
            int i = this.filePaths.size();
            // The total is the full list size, including files that end up skipped.
            importCallback.onProgress(progress[0], i);
        }
    }
}
