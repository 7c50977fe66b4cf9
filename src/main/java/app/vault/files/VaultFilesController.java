/*
 * Renames vault files on disk while keeping the path column of the vault_file table in step. The
 * row's path is updated first and the file renamed second; if the rename fails, the row is set
 * back to the old path. renameFile names a file after its record's uuid and sets encrypt state 0.
 * renameFileWithListener restores the original file name, tells the registered RenameListener and
 * sets state 1. The controller is a lazily built singleton that holds that one listener.
 */
package app.vault.files;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belnorex.models.VaultFileInfo;

import app.lifecycle2.Logger2;
import app.database2.AppDatabaseHelper;
import vault.storage.VaultFileDao;
import app.scan.MinuteUsageCollector;

import java.io.File;

public final class VaultFilesController {
    public static final Logger2 logger = new Logger2("VaultFilesController");
    public static final Logger2 LOG = logger;
    public volatile static VaultFilesController instance = null;

    public interface RenameListener {
        void onRenamed(String newPath);
    }

    /**
     * Only renameFileWithListener notifies it, passing the new path before the encrypt state is
     * written.
     */
    public RenameListener listener;

    public static VaultFilesController getInstance() {
        if (instance == null) {
            synchronized (VaultFilesController.class) {
                if (instance == null) {
                    instance = new VaultFilesController();
                }
            }
        }
        return instance;
    }

    public static void renameFile(Context context, String pathString) {
        VaultFileDao fileDao = new VaultFileDao(context);
        VaultFileInfo checkInfo = fileDao.findByPath(pathString);
        File temp = new File(pathString);
        // Example: /vault/dir/photo.jpg with uuid abc becomes /vault/dir/abc in the same
        // directory.
        String newPath = temp.getParent() + File.separator + checkInfo.uuid;

        AppDatabaseHelper appDbHelper = (AppDatabaseHelper) fileDao.dbHelper;
        SQLiteDatabase db = appDbHelper.getWritableDatabase();
        ContentValues values = MinuteUsageCollector.buildValues("path", newPath);
        String whereClause = "path" + " = ? ";
        // Matches rows by exact path; if no row is updated there is no record for that path, and
        // nothing on disk changes.
        int updateRowCount = db.update(
                "vault_file", values, whereClause, new String[]{pathString});
        if (updateRowCount > 0) {

            // File.renameTo reports failure by returning false rather than throwing, and that
            // triggers the reverse update so the row again points at the file that still exists.
            if (temp.renameTo(new File(newPath))) {
                fileDao.updateEncryptStateByPath(0, newPath);
            } else {
                logger.error("rename failed", null);
                db.update("vault_file", MinuteUsageCollector.buildValues("path", pathString), whereClause, new String[]{newPath});
            }

        }
    }

    public void renameFileWithListener(Context context, String pathString) {
        VaultFileDao fileDao = new VaultFileDao(context);
        VaultFileInfo checkInfo = fileDao.findByPath(pathString);
        File temp = new File(pathString);
        // Only the last name segment of originalPath is used, so the file stays in its vault
        // directory.
        String newPath = temp.getParent() + File.separator + new File(checkInfo.originalPath).getName();

        AppDatabaseHelper appDbHelper = (AppDatabaseHelper) fileDao.dbHelper;
        SQLiteDatabase db = appDbHelper.getWritableDatabase();
        ContentValues values = MinuteUsageCollector.buildValues("path", newPath);
        int updateRowCount = db.update(
                "vault_file", values, "path = ? "
                , new String[]{pathString});
        if (updateRowCount > 0) {

            if (temp.renameTo(new File(newPath))) {
                if (listener != null) {
                    listener.onRenamed(newPath);
                }

                fileDao.updateEncryptStateByPath(1, newPath);
            } else {
                logger.error("rename failed", null);
                db.update("vault_file", MinuteUsageCollector.buildValues("path", pathString), "path = ? ", new String[]{newPath});
            }

        }
    }
}
