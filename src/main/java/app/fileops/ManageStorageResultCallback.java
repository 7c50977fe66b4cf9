package app.fileops;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Hears the return from the all-files-access settings screen that StoragePermissionHelper
 * launched: with access granted the helper's onGranted runs, otherwise its onDenied.
 */
public final class ManageStorageResultCallback implements ActivityResultCallback<ActivityResult> {
    public final StoragePermissionHelper helper;

    public ManageStorageResultCallback(StoragePermissionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // The result code is not trusted; access is checked again.
        Runnable action = StoragePermissionHelper.hasStoragePermission(helper.activity)
                ? helper.onGranted : helper.onDenied;
        if (action != null) {
            action.run();
        }
    }
}
