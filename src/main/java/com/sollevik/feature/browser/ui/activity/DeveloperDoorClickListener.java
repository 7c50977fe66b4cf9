/*
 * Sends a settings item either straight to DeveloperActivity or to a confirmation dialog,
 * depending on a stored flag. onClose reads the boolean preference developer_door_opened through
 * the application context. The flag defaults to false, so the OpenDoorDialog is shown until that
 * preference is stored as true.
 */
package com.sollevik.feature.browser.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.sollevik.feature.debug.DeveloperActivity;

import app.prefs.BrowserPrefs;

import app.ui.SettingsMultiItemAdapter;

public final class DeveloperDoorClickListener implements SettingsMultiItemAdapter.ItemActionListener {
    public final SettingActivity settingActivity;

    public DeveloperDoorClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onClose() {
        SettingActivity settingActivity = this.settingActivity;
        final Context applicationContext = settingActivity.getApplicationContext();
        if (BrowserPrefs.prefs.getBoolean(applicationContext, "developer_door_opened", false)) {
            settingActivity.startActivity(new Intent(settingActivity, DeveloperActivity.class));
        } else {
            new SettingActivity.OpenDoorDialog().show(settingActivity.getSupportFragmentManager(), "developerPanelConfirmDialog");
        }
    }
}
