/*
 * Holds the explorer activity and the grant and deny callbacks that ActivityCallbackAdapter runs
 * after a storage permission result, and checks whether storage access is present.
 */
package app.fileops;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import androidx.activity.result.ActivityResultLauncher;

import com.jalnolin.activities.FileExplorerMainActivity;

import ads.annotations.PermissionUtil;
import app.permission.PermissionRequester;

public final class StoragePermissionHelper {
    public final FileExplorerMainActivity activity;
    public Runnable onDenied;
    public Runnable onGranted;
    public PermissionRequester permissionRequester;
    public ActivityResultLauncher<Intent> manageStorageLauncher;

    public StoragePermissionHelper(FileExplorerMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Below API 30 both the external storage read and write permissions must be held; from API 30
     * only the all-files access state counts.
     */
    public static boolean hasStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT < 30) {
            return PermissionUtil.hasPermissions(context, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        }
        return Environment.isExternalStorageManager();
    }
}
