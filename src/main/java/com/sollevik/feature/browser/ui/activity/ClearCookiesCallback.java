/*
 * Confirms before clearing cookies: selecting the settings row builds a dialog from four string
 * resources (title, message, clean and cancel labels) and shows it over the settings activity.
 */
package com.sollevik.feature.browser.ui.activity;

import app.download.ui.SettingsAdapter;
import app.dialog2.MessageDialogBase;
import one.browser.video.downloader.web.navigation.R;

public final class ClearCookiesCallback implements SettingsAdapter.ItemActionCallback {
    public final SettingActivity settingActivity;

    public ClearCookiesCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onSelect() {
        SettingActivity.ClearCookiesTask fragment = new SettingActivity.ClearCookiesTask();
        SettingActivity activity = this.settingActivity;
        String title = activity.getString(R.string.scan_clear_cookie_title);
        String msg = activity.getString(R.string.la_have_clear_cache);
        String yes = activity.getString(R.string.Clean);
        String no = activity.getString(R.string.cancel);
        // The strings are attached as arguments before show(), so the dialog already has them when
        // the fragment manager creates its view.
        fragment.setArguments(MessageDialogBase.newArguments(title, msg, yes, no));
        fragment.show(activity, "ClearBrowserBottomDialogFragment");
    }
}
