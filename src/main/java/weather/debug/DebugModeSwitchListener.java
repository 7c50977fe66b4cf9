/*
 * Saves the debug-mode switch state as the boolean is_open_debug_debug_mode in the private
 * weather_config preferences whenever the switch is toggled.
 */
package weather.debug;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.welvelix.common.weathercore.ui.activity.WeatherDeveloperActivity;

public final class DebugModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final WeatherDeveloperActivity activity;

    public DebugModeSwitchListener(WeatherDeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences sharedPreferences = this.activity.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
        // A missing preferences object or editor ends the call without writing.
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor == null) {
            return;
        }

        editor.putBoolean("is_open_debug_debug_mode", isChecked);
        // apply updates memory at once and writes to disk in the background, so the UI thread does
        // not block.
        editor.apply();
    }
}
