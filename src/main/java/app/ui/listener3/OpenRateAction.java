/*
 * Settings-list action that opens RateStartsActivity from the settings screen.
 */
package app.ui.listener3;

import android.content.Intent;

import app.download.ui.SettingsAdapter;

import com.sollevik.feature.browser.ui.activity.SettingActivity;
import com.sollevik.feature.ratestar.ui.RateStartsActivity;

public final class OpenRateAction implements SettingsAdapter.ItemActionCallback {
    public final SettingActivity activity;

    public OpenRateAction(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelect() {
        // Explicit Intent with no extras or flags, launched from the settings activity.
        activity.startActivity(new Intent(activity, RateStartsActivity.class));
    }
}
