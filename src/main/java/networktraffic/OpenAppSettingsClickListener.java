/*
 * Click handler for a traffic row's stop button. It opens the system application details page for
 * the row's package, where the app can be force stopped, and then shows a tip message. Its context
 * is the adapter's boundActivity, read at click time, and not the activity the adapter was built
 * with.
 */
package networktraffic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belrovio.networktraffic.ui.activity.NetworkTrafficMainActivity;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import trafficdata.AppTrafficInfo;

import ads.mediation.AdManager;

import app.lifecycle2.ErrorReporter;

import one.browser.video.downloader.web.navigation.R;

public final class OpenAppSettingsClickListener implements View.OnClickListener {
    public final AppTrafficInfo appInfo;
    public final NetworkTrafficAdapter adapter;

    public OpenAppSettingsClickListener(NetworkTrafficAdapter networkTrafficAdapter, AppTrafficInfo appTrafficInfo) {
        this.adapter = networkTrafficAdapter;
        this.appInfo = appTrafficInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String packageName = this.appInfo.getPackageName();
        // An empty package name makes the click do nothing.
        if (packageName.isEmpty()) {
            return;
        }
        // boundActivity must be set by the time of the click, since getString is called on it
        // without a null check.
        Context context = this.adapter.boundActivity;
        AdManager.getInstance();
        AdManager.refresh();
        NetworkTrafficMainActivity.LOG.debug("goAppDetailSettingActivity, packageName: ".concat(packageName));
        // Open the system app details page, where the user can force stop the app
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.fromParts("package", packageName, null));
        intent.addCategory("android.intent.category.DEFAULT");
        String tip = context.getString(R.string.network_traffic_force_stop_tip);
        // The tip shows only after startActivity returns normally. Any exception, such as
        // ActivityNotFoundException when no activity handles the intent, is reported and no tip
        // appears.
        try {
            context.startActivity(intent);
            CommonGuideDialogActivity.showMessage(context, tip);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
        }
    }
}
