/*
 * Opens the license upgrade screen when its settings row is tapped, starting
 * AppLicenseUpgradeActivity with an explicit intent from the settings activity this listener
 * holds.
 */
package app.callback2;

import android.content.Intent;

import app.ui.SettingsMultiItemAdapter;

import com.sollevik.feature.browser.ui.activity.SettingActivity;
import com.sollevik.feature.pay.AppLicenseUpgradeActivity;

public final class OpenLicenseUpgradeListener implements SettingsMultiItemAdapter.ItemActionListener {
    public final SettingActivity activity;

    public OpenLicenseUpgradeListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override 
    public final void onOpen() {
        SettingActivity context = this.activity;
        context.startActivity(new Intent(context, AppLicenseUpgradeActivity.class));
    }
}
