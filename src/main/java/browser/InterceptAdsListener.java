package browser;

import app.prefs.BrowserPrefs;
import app.ui.SettingsMultiItemAdapter;

import com.sollevik.feature.browser.ui.activity.SettingActivity;

/**
 * The developer settings switch "intercept browser ads": stores the new value under
 * "intercept_browser_ad_enabled" (off by default).
 */
public final class InterceptAdsListener implements SettingsMultiItemAdapter.SwitchCallback {
    public final SettingActivity activity;

    public InterceptAdsListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(Boolean checked) {
        BrowserPrefs.prefs.putBoolean(activity, "intercept_browser_ad_enabled", checked.booleanValue());
    }
}
