/*
 * Settings-row action that starts VTSettingsActivity from the settings screen with a plain
 * explicit intent carrying no extras or flags.
 */
package app.callback2;

import android.content.Intent;

import com.sollevik.feature.browser.ui.activity.SettingActivity;
import com.belnorex.activities.VTSettingsActivity;

import app.ui.SettingsMultiItemAdapter;

public final class VaultSettingsAction implements SettingsMultiItemAdapter.ItemActionListener {
    public final SettingActivity activity;

    public VaultSettingsAction(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen() {
        activity.startActivity(new Intent(activity,
                VTSettingsActivity.class));
    }
}
