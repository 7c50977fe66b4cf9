/*
 * Settings-row action that opens the dark mode chooser with the stored choice preselected, then
 * registers a listener for the dialog's reply.
 */
package app.callback2;

import android.os.Bundle;

import com.sollevik.feature.browser.ui.activity.SettingActivity;

import app.dialog2.DarkModeDialog;
import app.prefs.BrowserPrefs;
import app.ui.SettingsMultiItemAdapter;

public final class DarkModeSettingAction implements SettingsMultiItemAdapter.ItemActionListener {
    public final SettingActivity activity;

    public DarkModeSettingAction(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen() {
        // Reads the saved "dark_mode" value, using 3 when nothing is stored, and passes it to the
        // dialog through its arguments bundle.
        int darkModePref = BrowserPrefs.prefs.getInt(activity, 3, "dark_mode");

        DarkModeDialog dialog = new DarkModeDialog();
        Bundle args = new Bundle();
        args.putInt("dark_mode", darkModePref);
        dialog.setArguments(args);
        dialog.showSafely(activity, "ChooseDarkModeDialogFragment");

        // The listener is bound to the activity's lifecycle under the "request_result" key, so
        // replies arrive only while the activity is started. A new listener for the same key
        // replaces the old one, so repeated opens don't stack listeners.
        activity.getSupportFragmentManager()
                .setFragmentResultListener("request_result", activity,
                        new DarkModeResultListener(activity));
    }
}
