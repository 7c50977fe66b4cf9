/*
 * Opens the privacy policy screen when its settings row is tapped, starting PrivacyPolicyActivity
 * with an explicit intent from the held settings activity.
 */
package app.callback2;

import android.content.Intent;

import app.ui.SettingsMultiItemAdapter;

import com.sollevik.feature.browser.ui.activity.PrivacyPolicyActivity;
import com.sollevik.feature.browser.ui.activity.SettingActivity;

public final class OpenPrivacyPolicyListener implements SettingsMultiItemAdapter.ItemActionListener {
    public final SettingActivity activity;

    public OpenPrivacyPolicyListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onOpen() {
        SettingActivity context = this.activity;
        context.startActivity(new Intent(context, PrivacyPolicyActivity.class));
    }
}
