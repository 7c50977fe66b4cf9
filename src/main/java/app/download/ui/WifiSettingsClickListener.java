/*
 * Sends a click to the matching settings screen. Without Wi-Fi it opens the system Wi-Fi settings.
 * With Wi-Fi connected but battery use restricted, it opens the app's SettingActivity.
 */
package app.download.ui;

import android.content.Intent;
import android.view.View;

import com.sollevik.feature.browser.ui.activity.SettingActivity;

public final class WifiSettingsClickListener implements View.OnClickListener {
    public final DownloadingListFragment fragment;

    public WifiSettingsClickListener(DownloadingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DownloadingListFragment target = fragment;
        // When Wi-Fi is connected and battery use is unrestricted, the click does nothing.
        if (target.wifiConnected) {
            if (!target.batteryUnrestricted) {
                target.startActivity(new Intent(target.getActivity(), SettingActivity.class));
            }
        } else {
            target.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
        }
    }
}
