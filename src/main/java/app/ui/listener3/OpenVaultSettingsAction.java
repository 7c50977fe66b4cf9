/*
 * Settings-list action that opens VTSettingsActivity from the settings screen.
 */
package app.ui.listener3;

import android.content.Intent;

import app.download.ui.SettingsAdapter;

import com.sollevik.feature.browser.ui.activity.SettingActivity;
import com.belnorex.activities.VTSettingsActivity;

public final class OpenVaultSettingsAction implements SettingsAdapter.ItemActionCallback {
    public final SettingActivity activity;

    public OpenVaultSettingsAction(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelect() {
        // Explicit Intent with no extras or flags, launched from the settings activity.
        activity.startActivity(new Intent(activity, VTSettingsActivity.class));
    }
}
