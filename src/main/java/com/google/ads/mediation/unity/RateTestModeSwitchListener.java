package com.google.ads.mediation.unity;

import app.prefs.BrowserPrefs;
import app.ui.SettingsMultiItemAdapter;

import com.sollevik.feature.browser.ui.activity.SettingActivity;

/**
 * Holder of the program's own code: the developer settings switch "rate
 * test mode", which stores the new value under "test_rate_model"; the rating manager then asks
 * for a rating as it does in debug mode.
 */
public final class RateTestModeSwitchListener implements SettingsMultiItemAdapter.SwitchCallback {
    public final SettingActivity activity;

    public RateTestModeSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(Boolean checked) {
        BrowserPrefs.prefs.putBoolean(activity, "test_rate_model", checked.booleanValue());
    }
}
