/*
 * Settings-row action that starts WeatherDeveloperActivity from the settings screen with an
 * explicit intent carrying no extras or flags, and it makes no check before launching.
 */
package app.callback2;

import android.content.Intent;

import com.sollevik.feature.browser.ui.activity.SettingActivity;
import com.welvelix.common.weathercore.ui.activity.WeatherDeveloperActivity;

import app.ui.SettingsMultiItemAdapter;

public final class WeatherDeveloperAction implements SettingsMultiItemAdapter.ItemActionListener {
    public final SettingActivity activity;

    public WeatherDeveloperAction(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen() {
        activity.startActivity(new Intent(activity, WeatherDeveloperActivity.class));
    }
}
