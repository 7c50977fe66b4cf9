/*
 * Decides whether the fingerprint-unlock switch may change. The disable path is allowed at once
 * and saves false. The enable path is refused while a fingerprint check runs, and
 * FingerprintAuthCallback checks the switch itself on success.
 */
package vault.listener;

import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.belnorex.activities.VTSettingsActivity;

import app.ui.list2.SettingsItemProvider;
import app.applock.LockManager;
import fingerprint.FingerprintHelper;
import app.vault.files.VaultPreferences;

import one.browser.video.downloader.web.navigation.R;

public class FingerprintToggleListener implements SettingsItemProvider.SwitchCallback {

    public final VTSettingsActivity activity;

    public FingerprintToggleListener(VTSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canToggle(SwitchCompat switchCompat) {
        // A checked switch here leads to the enable path, an unchecked one to the disable path.
        boolean isChecked = switchCompat.isChecked();
        VTSettingsActivity activity = this.activity;
        if (isChecked) {
            Toast.makeText(activity, activity.getString(R.string.please_verify_your_fingerprint), Toast.LENGTH_LONG).show();
            FingerprintAuthCallback listener = new FingerprintAuthCallback(activity, switchCompat);
            FingerprintHelper manager = LockManager.getInstance(activity).settings;
            manager.startAuthentication(listener);
            // Returning false refuses the change; only the callback's onSuccess calls
            // setChecked(true).
            return false;
        } else { // do disable
            VaultPreferences.prefs.putBoolean(activity, "FingerPrintUnlock", false);
            Toast.makeText(activity, activity.getString(R.string.fingerprint_verification_is_turned_off), Toast.LENGTH_LONG).show();
            return true;
        }
    }

    @Override
    public void onValueChanged(Boolean isChecked) {

    }

}
