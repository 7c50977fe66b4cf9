/*
 * Settings action that shows the User Messaging Platform privacy options form over the settings
 * screen.
 */
package app.ui.listener3;

import com.google.android.ump.UserMessagingPlatform;
import com.sollevik.feature.browser.ui.activity.SettingActivity;

import app.download.ui.SettingsAdapter;
import consent.UmpShowFormListener;

public final class ShowPrivacyOptionsAction implements SettingsAdapter.ItemActionCallback {
    public final SettingActivity activity;

    public ShowPrivacyOptionsAction(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelect() {
        SettingActivity settingActivity = activity;
        // UmpShowFormListener, built with the same activity, receives the form's dismissal
        // callback.
        UserMessagingPlatform.showPrivacyOptionsForm(settingActivity, new UmpShowFormListener(settingActivity));
    }
}
