/*
 * Toggles use of the test server: stores the switch state as is_test_server_enabled through the
 * WeatherPreferences helper and then sets four cached weather entries to null.
 */
package weather.debug;

import android.widget.CompoundButton;

import com.welvelix.common.weathercore.ui.activity.WeatherDeveloperActivity;

import app.lifecycle2.PreferencesHelper;
import config.WeatherPreferences;

public final class TestServerSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final WeatherDeveloperActivity activity;

    public TestServerSwitchListener(WeatherDeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every write goes through the static WeatherPreferences.helper with the activity as
        // context.
        PreferencesHelper preferences = WeatherPreferences.helper;
        WeatherDeveloperActivity activity = this.activity;
        // The flag is written before the cached entries are cleared.
        preferences.setBoolean(activity, "is_test_server_enabled", isChecked);
        // Drop cached weather data so it is loaded again from the selected server.
        preferences.setString(activity, "today_weather_info", null);
        preferences.setString(activity, "real_time_weather_info", null);
        preferences.setString(activity, "daily_weather_info", null);
        // The background image entry is cleared together with the three weather data entries.
        preferences.setString(activity, "weather_background_image_info", null);
    }
}
