/*
 * Runtime-permission result callback for the backup flow. On grant it asks the activity's
 * presenter to back up the captured package set; on denial it does nothing.
 */
package app.appmanager.listeners;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;

import java.util.Set;

import app.permission.PermissionRequester;

public final class BackupPermissionCallback implements PermissionRequester.PermissionResultCallback {
    public final AppManagerActivity activity;
    public final Set selectedPackages;

    public BackupPermissionCallback(AppManagerActivity activity, Set selectedPackages) {
        this.activity = activity;
        this.selectedPackages = selectedPackages;
    }

    @Override
    public final void onPermissionResult(boolean granted) {
        if (granted) {
            // The presenter is looked up when the result arrives, not when the callback was built.
            activity.presenterHolder.get().backupPackages(selectedPackages);
        }
    }
}
