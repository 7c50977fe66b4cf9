/*
 * Opens a confirmation dialog for clearing browser cookies when its settings item is acted on.
 * onOpen builds a SettingActivity.ClearCookiesTask, gives it arguments from
 * TipsDialog.createArguments and shows it over the settings activity held in the field.
 */
package com.sollevik.feature.browser.ui.activity;

import app.ui.SettingsMultiItemAdapter;

import ky.TipsDialog;

import one.browser.video.downloader.web.navigation.R;

public final class ClearCookiesClickListener implements SettingsMultiItemAdapter.ItemActionListener {
    public final SettingActivity settingActivity;

    public ClearCookiesClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onOpen() {
        SettingActivity.ClearCookiesTask clearCookiesTask = new SettingActivity.ClearCookiesTask();
        SettingActivity settingActivity = this.settingActivity;
        // The four strings are the title, the tips text, and the cancel and clear button labels,
        // all resolved from the activity's resources.
        clearCookiesTask.setArguments(TipsDialog.createArguments(settingActivity.getString(R.string.clear_cookies), settingActivity.getString(R.string.clear_cookies_tips), settingActivity.getString(io.bidmachine.R.string.cancel), settingActivity.getString(R.string.clear)));
        clearCookiesTask.showDialogInActivity(settingActivity, "ClearBrowserBottomDialogFragment");
    }
}
