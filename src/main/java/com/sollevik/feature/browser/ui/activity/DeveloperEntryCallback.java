/*
 * A long press on the settings row opens the developer screen if a stored flag says the developer
 * door was already opened. Otherwise it shows a confirmation dialog.
 */
package com.sollevik.feature.browser.ui.activity;

import app.download.ui.SettingsAdapter;
import app.settings.AppSettings;

import android.content.Context;
import android.content.Intent;

import com.sollevik.feature.debug.DeveloperActivity;

public final class DeveloperEntryCallback implements SettingsAdapter.ItemActionCallback {
    public final SettingActivity settingActivity;

    public DeveloperEntryCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onLongSelect() {
        SettingActivity activity = this.settingActivity;
        Context context = activity.getApplicationContext();
        // The flag is read through the application context, and a missing value counts as false,
        // so a fresh install takes the dialog path.
        boolean open = AppSettings.prefs.getBoolean(context, "developer_door_opened", false);
        if (open) {
            activity.startActivity(new Intent(activity, DeveloperActivity.class));
        } else {
            SettingActivity.OpenDoorDialog dialog = new SettingActivity.OpenDoorDialog();
            dialog.show(activity.getSupportFragmentManager(), "developerPanelConfirmDialog");
        }
    }
}
