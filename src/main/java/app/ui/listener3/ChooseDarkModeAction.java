/*
 * Opens the dark-mode chooser from the settings list, seeded with the stored choice, and routes
 * the dialog's answer to DarkModeResultListener.
 */
package app.ui.listener3;

import android.os.Bundle;

import app.settings.AppSettings;
import app.dialog.DarkModeDialog;
import app.download.ui.SettingsAdapter;

import com.sollevik.feature.browser.ui.activity.SettingActivity;

public final class ChooseDarkModeAction implements SettingsAdapter.ItemActionCallback {
    public final SettingActivity activity;

    public ChooseDarkModeAction(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelect() {
        // Reads the stored choice with 3 as the default, so with nothing stored the dialog opens
        // on option 3.
        int i = AppSettings.prefs.getInt(activity, 3, "dark_mode");
        DarkModeDialog darkModeDialog = new DarkModeDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("dark_mode", i);
        darkModeDialog.setArguments(bundle);
        darkModeDialog.showDialog(activity, "ChooseDarkModeDialogFragment");
        // Registered under "request_result" with the activity as lifecycle owner; it replaces any
        // listener already set for that key on this fragment manager.
        activity.getSupportFragmentManager().setFragmentResultListener("request_result", activity, new DarkModeResultListener(activity));
    }
}
