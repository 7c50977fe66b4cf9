/*
 * Settings-row action that opens the star rating screen on top of the settings screen, using an
 * explicit intent with no extras or flags.
 */
package app.callback2;

import android.content.Intent;

import com.sollevik.feature.browser.ui.activity.SettingActivity;
import com.sollevik.feature.ratestar.ui.RateStartsActivity;

import app.ui.SettingsMultiItemAdapter;

public final class RateStarsAction implements SettingsMultiItemAdapter.ItemActionListener {
    public final SettingActivity activity;

    public RateStarsAction(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen() {
        activity.startActivity(new Intent(activity, RateStartsActivity.class));
    }
}
