/*
 * Works on AsyncTask's background thread once execute is called; doInBackground runs its checks in
 * a fixed order and, on each path, reports one callback and returns.
 */
package app.fileentry;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;

import app.file.SafFileUtils;
import files.FileEntry;

/**
 * Creates a new empty file and tells the callback how it went (see CreateDirectoryTask.Callback);
 * the callback is called on the worker thread.
 */
public final class CreateFileTask extends AsyncTask<Void, Void, Void> {
    public final Context context;
    public final FileEntry file;
    public final CreateDirectoryTask.Callback callback;
    public final boolean rootMode;

    public CreateFileTask(Context context, FileEntry file, CreateDirectoryTask.Callback callback, boolean rootMode) {
        this.context = context;
        this.file = file;
        this.callback = callback;
        this.rootMode = rootMode;
    }

    @Override
    protected Void doInBackground(Void... params) {
        File target = file.getFile();
        // The name is checked first, so an invalid name is reported even when a file of that name
        // already exists, and nothing touches the disk until every check passes.
        if (!SafFileUtils.isValidFileName(target.getName())) {
            callback.onExists(file);
            return null;
        }
        if (target.exists()) {
            callback.onFailed(file);
            return null;
        }
        File parent = target.getParentFile();
        // rootMode skips the write check; a target with no parent folder also skips it and goes
        // straight to createNewFile.
        if (!rootMode && parent != null && !parent.canWrite()) {
            callback.onPermissionRequired(file);
            return null;
        }
        boolean success;
        try {
            success = target.createNewFile();
        } catch (IOException e) {
            // An IOException is not reported on its own; it reaches onDone as success false.
            success = false;
        }
        callback.onDone(file, success);
        return null;
    }
}
