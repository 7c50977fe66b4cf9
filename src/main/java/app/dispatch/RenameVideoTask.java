/*
 * Renames a vault file record for the image viewer, using the same steps as the file-options
 * rename. It looks up the record by path, keeps the old extension and refuses a name already used
 * in the same folder. It then updates the name and, if one is recorded, the original path. Success
 * posts DispatchTask kind 0 with the new name after 300 ms, and that task passes the name to the
 * viewer's showDeleted. A clash posts SwitchTask kind 0, which calls hideLoading.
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
import com.belnorex.presenters.VTImageViewerPresenter;
import vault.storage.VaultFileDao;
import views.contract.DeleteView;

import java.io.File;

public final class RenameVideoTask implements Runnable {
    public final VTImageViewerPresenter presenter;
    public final DeleteView view;

    public final String path;
    public final String newName;

    public RenameVideoTask(VTImageViewerPresenter presenter, DeleteView view, String path, String newName) {
        this.presenter = presenter;
        this.view = view;
        this.path = path;
        this.newName = newName;
    }

    @Override
    public final void run() {
        Logger2 logger2 = VTImageViewerPresenter.LOG;
        VaultFileDao fileDao = new VaultFileDao(this.view.getContext());
        VaultFileInfo currentFile = fileDao.findByPath(this.path);
        String suffix = FileUtils.getFileExtension(currentFile.name);
        // Example: stored "movie.mkv" with newName "holiday" gives "holiday.mkv".
        String newFileName = this.newName + "." + suffix;
        if (!fileDao.existsByNameInFolder(currentFile.folderId, newFileName)) {
            // A failed name update is logged and skips the original-path rewrite and the success
            // callback.
            if (fileDao.renameByPath(this.path, newFileName) == 0) {
                logger2.d("db update videos name failed", null);
                return;
            }
            String originalFilePath = fileDao.getOriginalPathByPath(this.path);
            if (originalFilePath != null) {
                File originalFile = new File(originalFilePath);

                StringBuilder newOriginalFile = new StringBuilder();
                // Only the last segment changes: "/storage/Movies/movie.mkv" becomes
                // "/storage/Movies/holiday.mkv"; nothing on disk is renamed here.
                newOriginalFile.append(originalFile.getParentFile());
                newOriginalFile.append(File.separator);
                newOriginalFile.append(newFileName);
                String newPath = newOriginalFile.toString();

                SQLiteDatabase database = ((AppDatabaseHelper) fileDao.dbHelper).getWritableDatabase();
                ContentValues contentValues = MinuteUsageCollector.buildValues("original_path", newPath);
                // A failed original-path update is logged but does not stop the delayed success
                // dispatch.
                if (database.update("vault_file", contentValues, "path = ? ", new String[]{this.path}) == 0) {
                    VTImageViewerPresenter.LOG.d("db update videos original path failed", null);
                }
            }
            MainThreadHandler.postDelayed(new DispatchTask(0, this.presenter, newFileName), 300L);
        } else {
            MainThreadHandler.post(new SwitchTask(this.presenter, 0));
        }
    }
}
