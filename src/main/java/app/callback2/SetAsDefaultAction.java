/*
 * Settings-row action for making the browser the default. Depending on the manageApps flag, it
 * opens either the system default-apps settings or the in-app screen tagged with source "setting".
 */
package app.callback2;

import android.content.Intent;
import android.provider.Settings;

import com.sollevik.feature.browser.ui.activity.SetAsDefaultActivity;
import com.sollevik.feature.browser.ui.activity.SettingActivity;

import app.ui.SettingsMultiItemAdapter;
import ads.mediation.AdManager;

public final class SetAsDefaultAction implements SettingsMultiItemAdapter.ItemActionListener {
    public final SettingActivity activity;

    public final boolean manageApps;

    public SetAsDefaultAction(SettingActivity activity, boolean manageApps) {
        this.activity = activity;
        this.manageApps = manageApps;
    }

    @Override
    public void onOpen() {
        if (manageApps) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS));
            // The ad manager is notified only on the path that leaves for the system settings
            // screen, after that screen is started; the in-app path skips this.
            AdManager.getInstance();
            AdManager.notifyExternalActivityLaunch();
        } else {
            Intent intent = new Intent(activity, SetAsDefaultActivity.class);
            intent.putExtra("source", "setting");
            activity.startActivity(intent);
        }
    }
}
