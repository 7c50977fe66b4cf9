/*
 * Opens the temperature unit chooser from the settings screen. It reads the current mode from the
 * "weather_config" preferences, passes that mode to the dialog as an argument, shows the dialog,
 * and registers a listener for the dialog's result.
 */
package app.callback2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.dialog2.ChooseDarkModeDialog;
import app.ui.SettingsMultiItemAdapter;

import com.sollevik.feature.browser.ui.activity.SettingActivity;

public final class OpenTemperatureUnitListener implements SettingsMultiItemAdapter.ItemActionListener {
    public final SettingActivity activity;

    public OpenTemperatureUnitListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override 
    public final void onOpen() {
        SettingActivity context = this.activity;
        SharedPreferences sP = context.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
        // 0 is used when the preferences or the key are missing.
        int mode = 0;
        if (sP != null) {
            mode = sP.getInt("temperature_unit_mode", 0);
        }
        ChooseDarkModeDialog chooseDarkModeDialogFragment = new ChooseDarkModeDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("temperature_unit_mode", mode);
        chooseDarkModeDialogFragment.setArguments(bundle);
        chooseDarkModeDialogFragment.show(context, "ChooseTemperatureUnitModeDialogFragment");
        // The activity is the lifecycle owner, so results arrive only while it is at least
        // started. Registering again under "request_result" replaces any earlier listener for that
        // key.
        context.getSupportFragmentManager().setFragmentResultListener("request_result", context, new TemperatureUnitResultListener(context));
    }
}
