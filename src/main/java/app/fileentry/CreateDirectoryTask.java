package app.fileentry;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

import app.file.SafFileUtils;
import files.FileEntry;

/**
 * Creates a new directory on the thread pool and tells the callback how it went. The callback is
 * called on the worker thread, so callers post their UI work to the main thread.
 */
public final class CreateDirectoryTask {

    /**
     * What a create or rename task reports. The file explorer posts a holder for each: onExists,
     * the name is not valid; onFailed, the target already exists; onPermissionRequired and
     * onConflict, writing there needs SD card access; onDone, the result.
     */
    public interface Callback {
        void onConflict(FileEntry source, FileEntry target);

        void onExists(FileEntry file);

        void onFailed(FileEntry file);

        void onPermissionRequired(FileEntry file);

        void onDone(FileEntry file, boolean success);
    }

    private CreateDirectoryTask() {
    }

    public static void createDirectory(Context context, FileEntry directory, Callback callback, boolean rootMode) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            File file = directory.getFile();
            if (!SafFileUtils.isValidFileName(file.getName())) {
                callback.onExists(directory);
                return;
            }
            if (file.exists()) {
                callback.onFailed(directory);
                return;
            }
            File parent = file.getParentFile();
            if (!rootMode && parent != null && !parent.canWrite()) {
                callback.onPermissionRequired(directory);
                return;
            }
            callback.onDone(directory, file.mkdirs());
        });
    }
}
