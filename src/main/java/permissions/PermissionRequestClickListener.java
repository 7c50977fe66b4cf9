/*
 * On click, asks the system for one runtime permission through ActivityCompat with the stored
 * request code, then dismisses the prompt dialog. The answer comes back to the activity's
 * permission-result callback under that code.
 */
package permissions;

import prompts.PermissionDialog;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.jalnolin.activities.superclasses.PermissionsActivity;

public final class PermissionRequestClickListener implements View.OnClickListener {

    public final PermissionsActivity activity;

    public final String permission;
    public final int requestCode;
    public final PermissionDialog dialog;

    public PermissionRequestClickListener(PermissionsActivity activity, String permission, int requestCode,
                                          PermissionDialog dialog) {
        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        dialog.dismiss();
    }

}
