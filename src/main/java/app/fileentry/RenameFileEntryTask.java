/*
 * Follows the same order of checks as CreateFileTask, but tests newFile's name and existence and
 * oldFile's folder for write access, then calls renameTo once.
 */
package app.fileentry;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

import app.file.SafFileUtils;
import files.FileEntry;

/**
 * Renames oldFile to newFile and tells the callback how it went (see
 * CreateDirectoryTask.Callback); the callback is called on the worker thread.
 */
public final class RenameFileEntryTask extends AsyncTask<Void, Void, Void> {
    public final FileEntry newFile;
    public final Context context;
    public final CreateDirectoryTask.Callback callback;
    public final FileEntry oldFile;
    public final boolean rootMode;

    public RenameFileEntryTask(FileEntry newFile, Context context, CreateDirectoryTask.Callback callback, FileEntry oldFile, boolean rootMode) {
        this.newFile = newFile;
        this.context = context;
        this.callback = callback;
        this.oldFile = oldFile;
        this.rootMode = rootMode;
    }

    @Override
    protected Void doInBackground(Void... params) {
        File source = oldFile.getFile();
        File target = newFile.getFile();
        if (!SafFileUtils.isValidFileName(target.getName())) {
            callback.onExists(newFile);
            return null;
        }
        if (target.exists()) {
            callback.onFailed(newFile);
            return null;
        }
        // Write access is tested on the source's folder, not the target's, and a denial goes to
        // onConflict with both entries rather than to onPermissionRequired.
        File parent = source.getParentFile();
        if (!rootMode && parent != null && !parent.canWrite()) {
            callback.onConflict(oldFile, newFile);
            return null;
        }
        // renameTo returns false rather than throwing, and that false reaches onDone as the
        // failure; no copy is tried in its place.
        callback.onDone(newFile, source.renameTo(target));
        return null;
    }
}
