/*
 * Sheet click handler that passes its package name to the presenter's runCommand and then closes
 * the package sheet.
 */
package app.appmanager.listeners;

import android.view.View;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;

public final class PackageCommandClickListener implements View.OnClickListener {
    public final AppManagerActivity.PackageSheet sheet;
    public final AppManagerActivity activity;
    public final String packageName;

    public PackageCommandClickListener(AppManagerActivity.PackageSheet sheet,
                                       AppManagerActivity activity,
                                       String packageName) {
        this.sheet = sheet;
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public final void onClick(View v) {
        // The presenter is fetched from the holder at click time, and the sheet is dismissed only
        // after runCommand returns.
        activity.presenterHolder.get().runCommand(packageName);
        sheet.dismiss();
    }
}
