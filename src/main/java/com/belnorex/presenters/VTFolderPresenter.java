/*
 * Presenter behind the vault folder list. It starts a StorageCountTask to load folders, a
 * CreateFolderTask to add one and a DeleteFilesTask to remove files, then cleans the database once
 * a delete finishes. Each delete wraps the shared deleteListener in a per-task listener that
 * restores that task's selectedPaths and folderId just before onFinished. onFinished deletes the
 * matching vault_file rows and, if a folder is set, the vault_folder row, then reports the count
 * to the view. findFilesSince reads a folder's paths from vault_file and returns them as File
 * objects.
 */
package com.belnorex.presenters;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.belnorex.models.VTFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.lifecycle2.Logger2;
import app.lifecycle2.TaskExecutor;

import views.contract.StorageView;
import views.contract.UploadView;

import base.ProgressListener;

import app.database2.AppDatabaseHelper;

import app.vault.files.DeleteFilesTask;

import app.util.TaskUtils;

import app.mvp2.BasePresenter;

import vault.storage.VaultFileDao;
import vault.storage.VaultFolderDao;

import app.dispatch.CreateFolderTask;
import tasks.StorageCountTask;

public class VTFolderPresenter extends BasePresenter<UploadView> implements StorageView {

    public static final Logger2 LOG = Logger2.forClass(VTFolderPresenter.class);
    /**
     * -1 means no folder. The vault_folder row is deleted in onFinished only when this is set; like
     * selectedPaths, it is set again just before onFinished runs for each task.
     */
    public long folderId = -1L;
    /**
     * Paths of the delete being finished, set again just before onFinished runs for each task.
     * onFinished removes their vault_file rows.
     */
    public ArrayList selectedPaths = new ArrayList();

    /**
     * Application context saved when a delete starts. onFinished uses it if the view is gone by
     * then.
     */
    private Context deleteContext;

    @Override
    public void showStorageCount(int count) {
        UploadView mvpView = attachedView;
        if (null == mvpView || mvpView.getContext() == null) {
            return;
        }
        StorageCountTask task = new StorageCountTask(
                this, count);
        TaskExecutor.executor.execute(task);
    }

    @Override
    public void showStorageFolder(Context context, String fileName) {
        UploadView mvpView = attachedView;
        if (null == mvpView || mvpView.getContext() == null) {
            return;
        }
        CreateFolderTask task = new CreateFolderTask(
                context, fileName, mvpView);
        TaskExecutor.executor.execute(task);
    }

    @Override
    public void showStorageItems(ArrayList files) {
        UploadView mvpView = attachedView;
        if (null == mvpView || mvpView.getContext() == null) {
            return;
        }

        // Items must be VTFile instances. Blank paths are left out of both the delete and the
        // later row cleanup.
        final ArrayList<String> filePaths = new ArrayList<>();
        for (Object file : files) {
            String filePath = ((VTFile) file).path;
            if (!TextUtils.isEmpty(filePath)) {
                filePaths.add(filePath);
            }
        }

        // Set here as well, so the field holds the latest delete's paths even before its task
        // finishes.
        selectedPaths = filePaths;
        // Captured now, so a later change to folderId does not alter which folder this task's
        // cleanup removes.
        final long deleteFolderId = folderId;
        // The application context is kept rather than the view's, so cleanup can still run after
        // the view is gone.
        deleteContext = mvpView.getContext().getApplicationContext();
        DeleteFilesTask task = new DeleteFilesTask(mvpView.getContext(), filePaths);
        task.listener = new DeleteFilesTask.FileDeleteListener() {
            @Override
            public void onProgress(int done, int total) {
                deleteListener.onProgress(done, total);
            }

            @Override
            public void onFinished(int count) {
                // deleteListener reads only the shared fields, so this task's paths and folder are
                // written back into them right before it is called.
                selectedPaths = filePaths;
                folderId = deleteFolderId;
                deleteListener.onFinished(count);
            }

            @Override
            public void onStart(int cnt) {
                deleteListener.onStart(cnt);
            }
        };
        TaskUtils.executeParallel(task, new Void[0]);
    }

    public final DeleteFilesTask.FileDeleteListener deleteListener =
            new DeleteFilesTask.FileDeleteListener() {
                @Override
                public void onProgress(int done, int total) {
                    UploadView mvpView = attachedView;
                    if (null == mvpView || mvpView.getContext() == null) {
                        return;
                    }
                    mvpView.updateUploadProgress(done, total);
                }

                @Override
                public void onFinished(int count) {
                    // If the view is gone when the task finishes, the database cleanup below
                    // still runs with the application context.
                    UploadView mvpView = attachedView;
                    Context context = (null == mvpView || mvpView.getContext() == null)
                            ? deleteContext : mvpView.getContext();
                    if (context == null) {
                        return;
                    }
                    // An empty path list skips the file DAO. Otherwise deleteByPath runs once per
                    // path, for example twice for two paths.
                    if (!selectedPaths.isEmpty()) {
                        VaultFileDao fileDao
                                = new VaultFileDao(context);
                        Iterator it = selectedPaths.iterator();

                        while (it.hasNext()) {
                            Object video = it.next();
                            fileDao.deleteByPath((String) video);
                        }
                    }
                    if (folderId != -1L) {
                        ProgressListener dao
                                = new VaultFolderDao(context);
                        // The vault_folder row is deleted through the DAO's helper. If 0 rows are
                        // deleted, that is only logged, and the view is still told the count.
                        SQLiteDatabase writableDatabase = ((AppDatabaseHelper) dao.dbHelper).getWritableDatabase();
                        if (writableDatabase.delete("vault_folder", "_id = ? ",
                                new String[]{String.valueOf(folderId)}) == 0) {
                            LOG.error("db delete vault folder failed", null);
                        }
                    }
                    // Checked again because the context above may have come from deleteContext;
                    // only an attached view with a context gets the result.
                    if (null == mvpView || mvpView.getContext() == null) {
                        return;
                    }
                    mvpView.showUploadProgress(count);
                }

                @Override
                public void onStart(int cnt) {
                    UploadView mvpView = attachedView;
                    if (null == mvpView || mvpView.getContext() == null) {
                        return;
                    }
                    mvpView.hideUploadProgress();
                }
            };

    @Override
    public ArrayList findFilesSince(Context context, long folderId) {

        ArrayList<File> files = new ArrayList<>();
        ProgressListener fileDao = new VaultFileDao(context);
        ArrayList filePaths = new ArrayList();
        // Declared outside the try so that the finally block can close it.
        Cursor cursor = null;

        try {
            // Selects every column for rows with this folder_id. getColumnIndexOrThrow throws if
            // the path column is missing.
            cursor = ((AppDatabaseHelper) fileDao.dbHelper).getReadableDatabase().query("vault_file",
                    (String[]) null, "folder_id = ? ", new String[]{
                            String.valueOf(folderId
                            )}, (String) null, (String) null, (String) null);
            // An empty result leaves the list empty, so an unknown folderId returns no files.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow("path"));
                    filePaths.add(filePath);
                } while (cursor.moveToNext());
            }
        } finally {
            // The cursor is closed even if the query or a read throws.
            if (null != cursor) {
                cursor.close();
            }
        }

        Iterator it = filePaths.iterator();

        while (it.hasNext()) {
            Object filePath = it.next();
            // Each stored path becomes a File without checking that it exists. Example: two rows
            // give two File objects.
            files.add(new File((String) filePath));
        }
        return files;
    }

}
