/*
 * Shows the User Messaging Platform privacy options form over the settings screen when its row is
 * tapped. The form's completion is reported to a ShowUmpFormListener built for the same activity.
 */
package app.callback2;

import com.google.android.ump.UserMessagingPlatform;

import app.consent.ShowUmpFormListener;
import app.lifecycle2.Logger2;
import app.ui.SettingsMultiItemAdapter;

import com.sollevik.feature.browser.ui.activity.SettingActivity;

import ads2.AdManager;

public final class OpenPrivacyOptionsListener implements SettingsMultiItemAdapter.ItemActionListener {
    public final SettingActivity activity;

    public OpenPrivacyOptionsListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override 
    public final void onOpen() {
        Logger2 logger2 = AdManager.logger;
        SettingActivity activity2 = this.activity;
        UserMessagingPlatform.showPrivacyOptionsForm(activity2, new ShowUmpFormListener(activity2));
    }
}
