/*
 * Stores the temperature unit mode chosen in the dialog and refreshes the settings list. On a
 * "request_result" result it reads and logs the chosen mode, writes it to the "weather_config"
 * preferences, and rebuilds the settings items.
 */
package app.callback2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;

import com.sollevik.feature.browser.ui.activity.SettingActivity;

public final class TemperatureUnitResultListener implements FragmentResultListener {
    public final SettingActivity activity;

    public TemperatureUnitResultListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void onFragmentResult(@NonNull String str, @NonNull Bundle bundle) {
        if ("request_result".equals(str)) {
            // A bundle without this key yields 0.
            int i10 = bundle.getInt("bundle_choose_temperature_unit_mode");
            SettingActivity.logger.d("temperatureUnitMode = " + i10);
            SettingActivity mainActivity = this.activity;
            SharedPreferences sP = mainActivity.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = null;
            if (sP == null) {
                editor = null;
            } else {
                editor = sP.edit();
            }
            if (editor != null) {
                editor.putInt("temperature_unit_mode", i10);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so later reads in this process see the new value without waiting.
                editor.apply();
            }
            mainActivity.settingsAdapter.setList(mainActivity.buildSettingItems());
            mainActivity.settingsAdapter.notifyDataSetChanged();
        }
    }
}
