/*
 * Handles a package action from the package sheet. It stores the package as the pending action
 * and, once storage access is in place, passes it to the presenter's requestPackage. Below API 30
 * it uses the activity's runtime permissions and, if any is missing, requests them with a
 * SinglePackagePermissionCallback. From API 30 it needs all-files access and opens the permission
 * guide screen when that is absent. The sheet is then dismissed.
 */
package app.appmanager.listeners;

import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import ads.mediation.AdManager;
import app.appmanager.presenter.AppManagerContract;
import app.mvp.PresenterHolder;

public final class PackageActionClickListener implements View.OnClickListener {
    public final AppManagerActivity.PackageSheet sheet;
    public final AppManagerActivity activity;
    public final String packageName;

    public PackageActionClickListener(AppManagerActivity.PackageSheet sheet,
                                      AppManagerActivity activity,
                                      String packageName) {
        this.sheet = sheet;
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public final void onClick(View v) {
        String[] permissions = activity.permissions;
        PresenterHolder<AppManagerContract> presenterHolder = activity.presenterHolder;
        String packageName = this.packageName;
        // Stored before any check, with a null set, so the package is recorded even when a
        // permission path is taken.
        activity.pendingAction = new AppManagerActivity.PendingAction(packageName, null);

        int sdkInt = Build.VERSION.SDK_INT;
        // For example, on API 29 the permission array decides, while on API 30 and above only
        // isExternalStorageManager does.
        if (sdkInt < 30) {
            if (activity.permissionRequester.hasAllPermissions(permissions)) {
                presenterHolder.get().requestPackage(packageName);
            } else {
                activity.permissionRequester.requestPermissions(permissions,
                        new SinglePackagePermissionCallback(activity, packageName), false, false);
            }
        } else {
            if (Environment.isExternalStorageManager()) {
                presenterHolder.get().requestPackage(packageName);
            } else {
                // No request is made on this path; the package is held only in the pending action.
                PermissionRequestAutoCloseActivity.start(activity, "manage_all_file", 1647);
                AdManager.getInstance();
                AdManager.onLeaveApp();
            }
        }
        // Reached on every path, so the sheet closes even while a permission prompt is pending.
        sheet.dismiss();
    }
}
