/*
 * On a settings row tap, reads the stored temperature unit mode, passes it to a new
 * TemperatureUnitDialog as an argument and shows the dialog. It then registers
 * TemperatureUnitResultListener under the "request_result" key.
 */
package app.ui.listener3;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.dialog.TemperatureUnitDialog;
import app.download.ui.SettingsAdapter;
import com.sollevik.feature.browser.ui.activity.SettingActivity;

public final class OpenTemperatureUnitListener implements SettingsAdapter.ItemActionCallback {
    public final SettingActivity activity;

    public OpenTemperatureUnitListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect() {
        SettingActivity act = this.activity;
        SharedPreferences prefs = act.getSharedPreferences("weather_config", 0);
        // Falls back to mode 0 when the preferences are null or the key was never written.
        int unitMode = (prefs != null ? prefs.getInt("temperature_unit_mode", 0) : 0);

        TemperatureUnitDialog dialogFragment = new TemperatureUnitDialog();
        Bundle args = new Bundle();
        args.putInt("temperature_unit_mode", unitMode);
        dialogFragment.setArguments(args);

        dialogFragment.showDialog(act, "ChooseTemperatureUnitModeDialogFragment");
        // Because the activity is the LifecycleOwner, results arrive only while it is at least
        // STARTED. Registering again on each tap replaces the earlier listener for the same key.
        act.getSupportFragmentManager().setFragmentResultListener("request_result", act, new TemperatureUnitResultListener(act));
    }
}
