/*
 * Checks storage permissions and, only when they are held, runs an ImportVideosTask for the given
 * paths and destination. The task's callback is an ImportHandler carrying the caller's
 * TaskListener. Without the permissions a short toast is shown and nothing starts.
 */
package app.vault;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import app.core.AppRuntime;
import permission.PermissionHelper;
import app.vault3.AllFilesAccessUtils;

import java.util.List;

public final class BatchTaskStarter {
    public static void startTaskIfPermitted(Context context, List<String> paths, String destPath, TaskListener listener) {
        // Where the all-files-access setting is available, both checks reduce to
        // isExternalStorageManager; otherwise the write and then the read storage permissions must
        // both be granted.
        boolean hasWritePermission = AllFilesAccessUtils.isAllFilesAccessSettingAvailable(context)
                ? Environment.isExternalStorageManager()
                : PermissionHelper.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
        boolean hasRequiredPermissions = hasWritePermission && (AllFilesAccessUtils.isAllFilesAccessSettingAvailable(context)
                ? Environment.isExternalStorageManager()
                : PermissionHelper.hasPermission(context, "android.permission.READ_EXTERNAL_STORAGE"));
        if (!hasRequiredPermissions) {
            String startMessage = "need necessary permissions";
            Toast.makeText(context, startMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        ImportVideosTask task = new ImportVideosTask(context, paths, destPath);
        // The callback is set before the task is submitted, so it is in place for the task's first
        // report.
        task.callback = new ImportHandler(listener);
        AppRuntime.execute(task, new Void[0]);
    }

    /**
     * The import task's callback: the task hands its start, per-file progress and final count to
     * the listener.
     */
    public static final class ImportHandler implements ImportVideosTask.ImportCallback {
        public final TaskListener listener;

        public ImportHandler(TaskListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Receives import reports; onItemProgress takes an item index and the total count.
     */
    public interface TaskListener {

        void onFinished();

        void onProgress(int progress);

        void onItemProgress(int index, int total);
    }
}
