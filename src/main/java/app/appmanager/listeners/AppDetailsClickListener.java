/*
 * Click handler on the package sheet that opens the system app-details settings screen for one
 * package and then dismisses the sheet. The activity serves as the Context that launches the
 * intent.
 */
package app.appmanager.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;

public final class AppDetailsClickListener implements View.OnClickListener {
    public final AppManagerActivity.PackageSheet sheet;
    public final AppManagerActivity activity;
    public final String packageName;

    public AppDetailsClickListener(AppManagerActivity.PackageSheet sheet,
                                   AppManagerActivity activity,
                                   String packageName) {
        this.sheet = sheet;
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public final void onClick(View v) {
        Context context = activity;
        // Builds a URI of the form package:com.example.app, which is how the app-details settings
        // action identifies the target app.
        Uri uri = Uri.fromParts("package", packageName, null);
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        context.startActivity(intent);
        // The sheet is dismissed only after the launch call, so if startActivity throws (for
        // example ActivityNotFoundException), the sheet stays open.
        sheet.dismiss();
    }
}
