/*
 * Sheet click handler that records a check-permission analytics event tagged with the package name
 * and then dismisses the package sheet. It starts no other action.
 */
package app.appmanager.listeners;

import android.view.View;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;

import java.util.HashMap;

import app.analytics.EventTracker;

public final class PermissionCheckClickListener implements View.OnClickListener {
    public final AppManagerActivity.PackageSheet sheet;
    public final AppManagerActivity activity;
    public final String packageName;

    /**
     * The third argument is ignored; only the fourth becomes packageName.
     */
    public PermissionCheckClickListener(AppManagerActivity.PackageSheet sheet,
                                         AppManagerActivity activity,
                                         String unused,
                                         String packageName) {
        this.sheet = sheet;
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public final void onClick(View v) {
        EventTracker tracker = EventTracker.getInstance();
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The package name goes under the key package_name, giving parameters such as
        // {package_name=com.example.app}.
        params.put("package_name", packageName);
        tracker.trackEvent("CLK_AM_CheckPermission", params);
        sheet.dismiss();
    }
}
