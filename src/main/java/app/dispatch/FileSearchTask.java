/*
 * Searches the vault_file table for rows whose name contains the query. Each row becomes a VTFile
 * with id, name, path, size, and a MIME type taken from the path. The list is posted to
 * SearchResultTask kind 0 on the main thread, which shows it only if the import view and its
 * context are still present.
 */
package app.dispatch;

import android.content.Context;
import android.database.Cursor;

import app.database2.AppDatabaseHelper;
import app.lifecycle2.MainThreadHandler;
import base.ProgressListener;
import app.file2.FileUtils;
import app.vault.files.VaultFilesController;
import com.belnorex.models.VTFile;
import com.belnorex.models.VaultFileInfo;
import com.belnorex.presenters.VTSearchFilesPresenter;
import vault.storage.VaultFileDao;
import views.contract.ImportView;

import java.util.ArrayList;

public final class FileSearchTask implements Runnable {

    public final VTSearchFilesPresenter presenter;
    public final ImportView view;
    public final String query;

    public FileSearchTask(VTSearchFilesPresenter presenter, ImportView view, String query) {
        this.presenter = presenter;
        this.view = view;
        this.query = query;
    }

    @Override
    public final void run() {
        String str = query;
        Context context = view.getContext();
        // getInstance is called only for its side effects; the controller is not used.
        VaultFilesController.getInstance().getClass();
        ProgressListener dao = new VaultFileDao(context);
        ArrayList<VaultFileInfo> vaultFileInfos = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = ((AppDatabaseHelper) dao.dbHelper).getReadableDatabase()
                    .query("vault_file", null, "name LIKE ? ", new String[]{"%" + str + "%"}, null, null, null);
            // When moveToFirst returns false there are no rows, and the empty list is still
            // posted.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    vaultFileInfos.add(VaultFileDao.toFileInfo(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            // Reached even when toFileInfo throws, so the cursor is always closed.
            if (cursor != null) {
                cursor.close();
            }
        }
        // Conversion works on the in-memory list after the cursor is closed.
        ArrayList v = new ArrayList();
        for (VaultFileInfo vaultFileInfo : vaultFileInfos) {
            VTFile vTFile = new VTFile();
            vTFile.id = vaultFileInfo.id;
            vTFile.name = vaultFileInfo.name;
            String str2 = vaultFileInfo.path;
            vTFile.path = str2;
            vTFile.mimeType = FileUtils.getMimeType(str2);
            vTFile.size = vaultFileInfo.size;
            v.add(vTFile);
        }
        // The list is posted even when it is empty, so the view always receives an answer for a
        // completed search.
        MainThreadHandler.post(new SearchResultTask(0, presenter, v));
    }

}
