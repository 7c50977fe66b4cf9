package browser;

import app.prefs.BrowserPrefs;
import app.ui.SettingsMultiItemAdapter;

import com.sollevik.feature.browser.ui.activity.SettingActivity;

/**
 * The settings switch "in-app download completion notification": stores the new value under
 * "in_app_download_complete_notification", which the download notifications read (on by default).
 */
public final class CompletionNotificationListener implements SettingsMultiItemAdapter.SwitchCallback {
    public final SettingActivity activity;

    public CompletionNotificationListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(Boolean checked) {
        BrowserPrefs.prefs.putBoolean(activity, "in_app_download_complete_notification", checked.booleanValue());
    }
}
