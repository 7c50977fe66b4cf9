package com.sollevik.feature.browser.ui.activity;

import app.ui.SettingsMultiItemAdapter;

/**
 * The version row of the settings: a long press (onClose) brings up the developer door
 * (SettingActivity.OpenDoorDialog), which asks for the developer password; a tap does nothing.
 */
public final class VersionClickListener implements SettingsMultiItemAdapter.ItemActionListener {
    public final SettingActivity activity;

    public VersionClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        new SettingActivity.OpenDoorDialog().showSafely(activity, "OpenDoorDialog");
    }
}
