/*
 * Walks the external storage directory depth-first in a background task and deletes each folder
 * that holds no regular files at any depth. Deletion runs bottom-up, so a folder whose only
 * children are empty folders is removed right after them.
 */
package app.junk;

import app.lifecycle.BaseAsyncTask;
import app.lifecycle2.Logger2;

import android.os.Environment;

import java.io.File;

/**
 * Task to clean all empty folders on the external storage.
 *
 */
public final class EmptyFolderCleanTask extends BaseAsyncTask<Void, Void, Void> {
    public static final Logger2 logger = Logger2.forClass(EmptyFolderCleanTask.class);

    @Override
	public final void onBeforeRun() {
	}

	@Override
	public final Void runInBackground(Void... params) {
        final File extStorageDirectory = Environment.getExternalStorageDirectory();
        deleteEmptyFolders(extStorageDirectory);
		return null;
	}

	/**
	 * Returns whether the folder counted as empty, whether or not its own delete succeeded. For
	 * a/b with b empty, b is deleted first, then a.
	 */
	public final boolean deleteEmptyFolders(File folder) {
        final File[] files = folder.listFiles();
        if (files == null) {
            // Unreadable folder: treat it as not empty.
            return false;
        }
        boolean emptyFolder = true;
        for (File file : files) {
            // isFile() short-circuits, so recursion only reaches entries that are not regular
            // files.
            if (file.isFile() || !deleteEmptyFolders(file)) {
                emptyFolder = false;
            }
        }
        if (emptyFolder) {
            logger.info("Empty folder: " + folder.getAbsolutePath());
            if (!folder.delete()) {
                logger.error("Fail to delete file, " + folder.getAbsolutePath(), null);
            }
        }
        return emptyFolder;
    }

    @Override
	public final void onResult(Void result) {
	}

}
