/*
 * Settings-list action that opens PrivacyPolicyActivity from the settings screen.
 */
package app.ui.listener3;

import android.content.Intent;

import app.download.ui.SettingsAdapter;

import com.sollevik.feature.browser.ui.activity.PrivacyPolicyActivity;
import com.sollevik.feature.browser.ui.activity.SettingActivity;

public final class OpenPrivacyPolicyAction implements SettingsAdapter.ItemActionCallback {
    public final SettingActivity activity;

    public OpenPrivacyPolicyAction(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelect() {
        // Explicit Intent with no extras or flags, launched from the settings activity.
        activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
    }
}
