/*
 * Renames vault files within their directory and keeps the path column of the vault_file table in
 * step. renameToPrimary names the file after its record's uuid, and renameToSecondary after the
 * last segment of its recorded original path. Each updates the stored path first, renames the file
 * only if a row changed, and writes the old path back if the rename fails. Only renameToSecondary
 * is an instance method, since it reports to the singleton's listener.
 */
package app.vault;

import android.content.Context;

import app.lifecycle2.Logger2;
import app.storage.MultiCallback;
import app.vault.db.VaultFileDao;

import com.belnorex.models.VaultFileInfo;

import java.io.File;

public final class VaultFilesController {
    public static final Logger2 log = new Logger2("VaultFilesController");
    public static final Logger2 LOG = log;
    public static volatile VaultFilesController instance = null;
    /**
     * Set by callers and told the new path after a successful renameToSecondary, before the state
     * update.
     */
    public FileRenameListener listener;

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

    public interface FileRenameListener {
        void onRenamed(String newPath);
    }

    /**
     * 将已隐藏的文件改名回原名称
     *
     * @param context      context
     * @param encryptPath 已隐藏文件的路径
     */
    public static void renameToPrimary(Context context, String encryptPath) {
        VaultFileDao dao = new VaultFileDao(context);
        VaultFileInfo fileInfo = dao.getByPath(encryptPath);
        File fileEnc = new File(encryptPath);
        // For /a/b/x.enc with uuid u, the target is /a/b/u.
        String newName = fileEnc.getParent() + File.separator + fileInfo.uuid;
        int affectR = dao.helper.getWritableDatabase().update("vault_file",
                MultiCallback.contentValuesOf("path", newName), "path = ? ",
                new String[]{encryptPath});
        // Zero rows means no record holds this path, and the file is left alone.
        if (affectR > 0) {
            File fileOrigin = new File(newName);
            boolean renameSuccess = fileEnc.renameTo(fileOrigin);
            if (renameSuccess) {
                // State 0 is recorded under the new path, matching the row just updated.
                dao.setEncryptState(0, newName);
            } else {
                log.error("rename failed", null);
                // Undoes the path change so the row again matches the file that was not renamed.
                dao.helper.getWritableDatabase().update("vault_file",
                        MultiCallback.contentValuesOf("path", encryptPath), "path = ? ", new String[]{newName});
            }
        }
    }

    public void renameToSecondary(Context context, String encryptPath) {
        VaultFileDao dao = new VaultFileDao(context);
        VaultFileInfo fileInfo = dao.getByPath(encryptPath);
        File fileOrigin = new File(encryptPath);
        // Only the file name of originalPath is used and the file stays in its current directory,
        // so /a/b/u with original /c/photo.jpg becomes /a/b/photo.jpg.
        String newName = fileOrigin.getParent() + File.separator + new File(fileInfo.originalPath).getName();
        int affectR = dao.helper.getWritableDatabase().update("vault_file",
                MultiCallback.contentValuesOf("path", newName), "path = ? ",
                new String[]{encryptPath});
        if (affectR > 0) {
            File fileEnc = new File(newName);
            boolean renameSuccess = fileOrigin.renameTo(fileEnc);
            if (renameSuccess) {
                if (listener != null) {
                    listener.onRenamed(newName);
                }
                dao.setEncryptState(1, newName);
            } else {
                log.error("rename failed", null);
                dao.helper.getWritableDatabase().update("vault_file",
                        MultiCallback.contentValuesOf("path", encryptPath), "path = ? ", new String[]{newName});
            }
        }
    }
}
