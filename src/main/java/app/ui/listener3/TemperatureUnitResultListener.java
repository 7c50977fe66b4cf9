/*
 * Stores the temperature unit picked in the chooser dialog into the "weather_config" preferences
 * and redraws the settings list.
 */
package app.ui.listener3;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.sollevik.feature.browser.ui.activity.SettingActivity;

public final class TemperatureUnitResultListener implements androidx.fragment.app.FragmentResultListener {
    public final SettingActivity activity;

    public TemperatureUnitResultListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void onFragmentResult(@NonNull String requestKey, @NonNull Bundle bundle) {
        // Shares the "request_result" key with the dark-mode dialog; only that key is handled.
        if ("request_result".equals(requestKey)) {
            // An absent entry reads as 0 and is stored like any other value.
            int temperatureUnitMode = bundle.getInt("bundle_choose_temperature_unit_mode");
            SettingActivity.LOG.debug("temperatureUnitMode = " + temperatureUnitMode);
            SharedPreferences.Editor editor = activity.getSharedPreferences("weather_config", 0) != null ? activity.getSharedPreferences("weather_config", 0).edit() : null;
            if (editor != null) {
                editor.putInt("temperature_unit_mode", temperatureUnitMode);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so reads of "weather_config" made while rebuilding the list already
                // see the new unit.
                editor.apply();
            }
            activity.settingsAdapter.setList(activity.buildSettingItems());
            activity.settingsAdapter.notifyDataSetChanged();
        }
    }
}
