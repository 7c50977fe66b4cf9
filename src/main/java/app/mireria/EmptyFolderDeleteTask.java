/*
 * Runs on a background thread from the external storage root and removes every directory tree that
 * holds no regular file at any depth, deepest directories first. The completion and cancellation
 * callbacks do nothing.
 */
package app.mireria;

import android.os.Environment;

import android.os.AsyncTask;

import java.io.File;

import app.lifecycle2.Logger2;

public final class EmptyFolderDeleteTask extends AsyncTask<Void, Void, Void> {
    public static final Logger2 LOG = Logger2.of(EmptyFolderDeleteTask.class);


    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onPostExecute(Void aVoid) {
    }

    @Override
    public final Void doInBackground(Void[] params) {
        File ext = Environment.getExternalStorageDirectory();
        deleteEmptyFolders(ext);
        return null;
    }

    /**
     * 删除所有空文件夹，包括本身如果也是空文件夹。
     *
     * @return 如果递归删除后文件夹为空，返回true。
     */
    public final boolean deleteEmptyFolders(File folder) {
        File[] subFiles = folder.listFiles();
        // A null listing, as for something that is not a directory or cannot be read, counts as
        // non-empty, so the parent is kept.
        if (subFiles == null) {
            return false;
        }
        boolean subFilesDeleteAllSuccess = true;
        for (File subFile : subFiles) {
            if (subFile.isFile()) {
                subFilesDeleteAllSuccess = false;
                continue;
            }
            // Example: with an empty a/b and a file a/c.txt, b returns true and is deleted, while
            // a sees c.txt and is kept.
            if (!deleteEmptyFolders(subFile)) {
                subFilesDeleteAllSuccess = false;
            }
        }
        if (subFilesDeleteAllSuccess) {
            LOG.info("Empty folder: " + folder.getAbsolutePath());
            boolean ret = folder.delete();
            if (!ret) {
                LOG.error("Fail to delete file, " + folder.getAbsolutePath(), null);
            }
        }
        // The result is true even when delete() failed, so a parent can still try to delete
        // itself.
        return subFilesDeleteAllSuccess;
    }
}
