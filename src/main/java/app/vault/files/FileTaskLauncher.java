/*
 * Checks that the app can both read and write external storage. If it can, it starts an
 * ImportVaultFilesTask for the given paths and relays the task's start, progress and result events
 * to the caller's Callback. If it cannot, it shows a short toast and returns without invoking the
 * callback at all.
 */
package app.vault.files;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import app.vault3.AllFilesAccessUtils;
import ads.annotations.PermissionUtil;
import app.util.TaskUtils;

import java.util.List;

public final class FileTaskLauncher {
    public static void runFileTask(Context context, List<String>
            filePaths, String currentLocation, final Callback callback) {
        boolean enabled = true;
        boolean write = enabled;
        // Where the all-files-access setting exists, both checks reduce to
        // Environment.isExternalStorageManager(); elsewhere the WRITE and READ external storage
        // runtime permissions are checked separately.
        if(AllFilesAccessUtils.isAllFilesAccessSettingAvailable(context) ? Environment.isExternalStorageManager() : PermissionUtil.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")){
            write = enabled;
        } else{
            write = false;
        }
        boolean read = enabled;
        if(AllFilesAccessUtils.isAllFilesAccessSettingAvailable(context) ? Environment.isExternalStorageManager() : PermissionUtil.hasPermission(context, "android.permission.READ_EXTERNAL_STORAGE")){
            read = enabled;
        } else{
            read = false;
        }
        if(!write || !read) {
            enabled = false;
        }
        if (!enabled) {
            Toast makeText = Toast.makeText(context, "need necessary permissions", Toast.LENGTH_SHORT);
            makeText.show();
            return;
        }

        ImportVaultFilesTask task = new ImportVaultFilesTask(
                context, filePaths, currentLocation
        );
        // Every forward is null-checked, so with a null callback the import still runs, just
        // without feedback.
        task.callback = new ImportVaultFilesTask.ImportCallback() {
            @Override
            public void onImportStart() {
                if (callback != null) {
                    callback.onCancelled();
                }
            }

            @Override
            public void onImportFinished(int errorCode) {
                if (callback != null) {
                    callback.onResult(errorCode);
                }
            }

            @Override
            public void onProgress(int copied, int total) {
                if (callback != null) {
                    callback.onProgress(copied, total);
                }
            }
        };
        TaskUtils.executeParallel(task, new Void[0]);
    }

    /**
     * Receives the import's events; onResult gets the error code from onImportFinished unchanged.
     */
    public interface Callback {
        void onResult(int errorCode);

        void onProgress(int copied, int total);

        // Called as the import starts: the implementers open the progress dialog here.
        void onCancelled();
    }
}
