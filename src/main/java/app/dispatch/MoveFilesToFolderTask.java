/*
 * Moves vault files, given by path, into a folder looked up by name, keeps the folder metadata
 * consistent and then reports the result. Each path's row gets the new folder_id. When that
 * succeeds, the source folder's child count drops by one and the target's rises by one. After the
 * loop, every source folder and the target folder get a fresh cover file chosen under the saved
 * sort order. A NotifyFilesMovedTask posted through MainThreadHandler then shows the moved count.
 */
package app.dispatch;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belnorex.models.VaultFileInfo;
import com.belnorex.presenters.SelectFoldersPresenter;

import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.PreferencesHelper;
import views.contract.ThumbnailView;
import app.database2.AppDatabaseHelper;
import vault.storage.VaultFileDao;
import vault.storage.VaultFolderDao;
import app.vault.files.VaultPreferences;

import java.util.HashSet;
import java.util.List;

public final class MoveFilesToFolderTask implements Runnable {
    public final SelectFoldersPresenter presenter;
    public final ThumbnailView view;
    public final String folderId;
    public final List<String> paths;

    public MoveFilesToFolderTask(SelectFoldersPresenter presenter,
                                 ThumbnailView view,
                                 String folderId,
                                 List<String> paths) {
        this.presenter = presenter;
        this.view = view;
        this.folderId = folderId;
        this.paths = paths;
    }

    @Override
    public void run() {
        ThumbnailView v = this.view;
        VaultFolderDao folderDao = new VaultFolderDao(v.getContext());
        VaultFileDao fileDao = new VaultFileDao(v.getContext());
        // The folderId field holds a folder name, which is resolved to a numeric ID here.
        long newFolderId = folderDao.getIdByName(folderId);
        int success = 0;
        int failed = 0;
        // A set, so a folder that lost several files has its cover refreshed only once. The source
        // ID is added even when the update for that path then fails.
        HashSet<Long> oldFolderIds = new HashSet<>();
        for (String path : paths) {
            long oldFolderId = fileDao.getFolderIdByPath(path);
            oldFolderIds.add(oldFolderId);
            SQLiteDatabase db = ((AppDatabaseHelper) fileDao.dbHelper).getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("folder_id", newFolderId);
            // Zero affected rows means no vault_file row has this path; the path counts as failed
            // and no counts change.
            int affectedRows = db.update("vault_file", values, "path = ? ", new String[]{path});
            if (affectedRows > 0) {
                // Keep the file counts of both folders in step with the move
                int childCount = folderDao.getChildFileCount(oldFolderId);
                folderDao.updateChildFileCount(childCount - 1, oldFolderId);
                // Example: moving 3 files from a folder of 5 into a folder of 2 leaves counts of 2
                // and 5, and success ends at 3.
                childCount = folderDao.getChildFileCount(newFolderId);
                folderDao.updateChildFileCount(childCount + 1, newFolderId);
                success++;
            } else {
                failed++;
            }
        }

        // Each source folder takes its first remaining file as cover, or none
        for (Long oldFolderId : oldFolderIds) {
            Context ctx = v.getContext();
            PreferencesHelper prefs = VaultPreferences.prefs;
            // The sort type defaults to 0 when none is saved, and it decides which file comes
            // first and so becomes the cover.
            int sortType = prefs.getInt(ctx, 0, "sort_type_for_list_in_folder");
            List<VaultFileInfo> fileInfoList = fileDao.listByFolder(sortType, oldFolderId);
            if (!fileInfoList.isEmpty()) {
                folderDao.updateCoverFileId(oldFolderId, fileInfoList.get(0).id);
            } else {
                // A folder with no files left gets cover ID -1.
                folderDao.updateCoverFileId(oldFolderId, -1L);
            }
        }

        Context ctx = v.getContext();
        PreferencesHelper prefs = VaultPreferences.prefs;
        int sortType = prefs.getInt(ctx, 0, "sort_type_for_list_in_folder");
        // The target folder's cover is recomputed the same way, so it reflects the files just
        // moved in.
        List<VaultFileInfo> fileInfoList = fileDao.listByFolder(sortType, newFolderId);
        if (!fileInfoList.isEmpty()) {
            folderDao.updateCoverFileId(newFolderId, fileInfoList.get(0).id);
        } else {
            folderDao.updateCoverFileId(newFolderId, -1L);
        }

        // Posted only after all database writes, so the count shown matches the stored state.
        MainThreadHandler.post(new NotifyFilesMovedTask(presenter, success, failed));
    }
}
