/*
 * Renames a vault file record in the database, keeping its extension, then schedules a presenter
 * callback through MainThreadHandler. It looks up the record by path and refuses a name already
 * used in the same folder. It then updates the stored name and, when an original path is recorded,
 * rewrites that path's last segment. Callback kind 5 follows the name update after 300 ms, and
 * kind 0 reports a name clash at once.
 */
package app.dispatch;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.database2.AppDatabaseHelper;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.scan.MinuteUsageCollector;
import app.file2.FileUtils;
import com.belnorex.models.VaultFileInfo;
import com.belnorex.presenters.BaseFileOptionsPresenter;
import vault.storage.VaultFileDao;
import views.contract.FileBrowserView;

import java.io.File;

// Renames a file
public final class RenameFileOptionsTask implements Runnable {
    public final BaseFileOptionsPresenter presenter;
    public final FileBrowserView view;

    public final String path;
    public final String newName;

    public RenameFileOptionsTask(BaseFileOptionsPresenter presenter, FileBrowserView view, String path, String newName) {
        this.presenter = presenter;
        this.view = view;
        this.path = path;
        this.newName = newName;
    }

    @Override
    public final void run() {
        Logger2 logger2 = BaseFileOptionsPresenter.LOG;
        VaultFileDao vaultFileDao = new VaultFileDao(this.view.getContext());
        VaultFileInfo currentFile = vaultFileDao.findByPath(this.path);

        // findByPath must return a record, since its name is read without a null check. Example:
        // stored "clip.mp4" with newName "trip" gives "trip.mp4".
        String suffix = FileUtils.getFileExtension(currentFile.name);
        String newFileName = this.newName + "." + suffix;

        // The clash check is per folder, so the same name in another folder is allowed.
        if (!vaultFileDao.existsByNameInFolder(currentFile.folderId, newFileName)) {
            // A failed name update is logged and skips the original-path step and the success
            // callback.
            if (vaultFileDao.renameByPath(this.path, newFileName) == 0) {
                logger2.d("db update videos name failed", null);
                return;
            }
            String originalFilePath = vaultFileDao.getOriginalPathByPath(this.path);
            if (originalFilePath != null) {
                File originalFile = new File(originalFilePath);

                StringBuilder newOriginalFile = new StringBuilder();
                // Example: "/sdcard/DCIM/clip.mp4" becomes "/sdcard/DCIM/trip.mp4"; only the
                // database value changes, and no file on disk is moved here.
                newOriginalFile.append(originalFile.getParentFile());
                newOriginalFile.append(File.separator);
                newOriginalFile.append(newFileName);

                String newPath = newOriginalFile.toString();

                SQLiteDatabase database = ((AppDatabaseHelper) vaultFileDao.dbHelper).getWritableDatabase();
                ContentValues contentValues = MinuteUsageCollector.buildValues("original_path", newPath);
                // A zero-row update is only logged; the delayed success callback is still posted.
                if (database.update("vault_file", contentValues, "path = ? ", new String[]{this.path}) == 0) {
                    logger2.d("db update videos original path failed", null);
                }
            }
            MainThreadHandler.postDelayed(new PresenterCallbackTask(this.presenter, 5), 300L);
            return;
        }
        MainThreadHandler.post(new PresenterCallbackTask(this.presenter, 0));
    }
}
