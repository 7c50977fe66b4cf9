/*
 * Permission result callback for a single package. On grant it asks the activity's presenter to
 * request that package; on denial it does nothing.
 */
package app.appmanager.listeners;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;

import app.permission.PermissionRequester;

public final class SinglePackagePermissionCallback implements PermissionRequester.PermissionResultCallback {
    public final AppManagerActivity activity;
    public final String packageName;

    public SinglePackagePermissionCallback(AppManagerActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public final void onPermissionResult(boolean granted) {
        if (granted) {
            // The presenter is read when the result arrives, not when the callback was created.
            activity.presenterHolder.get().requestPackage(packageName);
        }
    }
}
