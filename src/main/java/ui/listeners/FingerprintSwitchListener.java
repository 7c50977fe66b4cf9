/*
 * Switch listener for the fingerprint unlock setting. When the switch reports checked, it shows a
 * toast and starts fingerprint authentication with a callback that holds the switch. It then
 * returns false, so the toggle waits on that callback. Otherwise it stores false under
 * FingerPrintUnlock, shows a toast and returns true so the toggle goes ahead.
 */
package ui.listeners;

import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.belnorex.activities.VTSettingsActivity;

import app.adapter4.SettingsItemAdapter;
import callbacks.FingerprintSwitchCallback;
import app.vault.DisplaySettings;
import fingerprint.FingerprintAuthenticator;
import lock.VaultManager;

public final class FingerprintSwitchListener implements SettingsItemAdapter.SwitchListener {

    public final VTSettingsActivity activity;

    public FingerprintSwitchListener(VTSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldToggle(SwitchCompat switchCompat) {
        if (switchCompat.isChecked()) {

            Toast.makeText(activity, activity.getString(2131956563), Toast.LENGTH_LONG).show();

            VaultManager manager = VaultManager.Creator(activity);

            FingerprintSwitchCallback callback = new FingerprintSwitchCallback(activity, switchCompat);

            ((FingerprintAuthenticator) manager.authenticator).authenticate(callback);
            return false;
        } else {
            DisplaySettings.prefs.setBoolean(activity, "FingerPrintUnlock", false);

            Toast.makeText(activity, activity.getString(2131953156), Toast.LENGTH_LONG).show();
            return true;
        }
    }

    @Override
    public final void onToggled(Boolean enabled) {

    }
}
