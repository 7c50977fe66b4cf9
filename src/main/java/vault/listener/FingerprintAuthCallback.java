/*
 * Receives the result of the fingerprint check started when the user turns on fingerprint unlock
 * in settings. Only success checks the switch and saves FingerPrintUnlock as true. Failure and
 * error just show a toast and leave the switch and the setting unchanged.
 */
package vault.listener;

import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.belnorex.activities.VTSettingsActivity;

import app.vault.files.VaultPreferences;
import fingerprint.FingerprintListener;

import one.browser.video.downloader.web.navigation.R;

public final class FingerprintAuthCallback implements FingerprintListener {

    public final VTSettingsActivity activity;
    public final SwitchCompat switchCompat;

    public FingerprintAuthCallback(VTSettingsActivity activity, SwitchCompat switchCompat) {
        this.activity = activity;
        this.switchCompat = switchCompat;
    }

    @Override
    public void onFailure() {
        VTSettingsActivity activity = this.activity;
        Toast.makeText(activity, activity.getString(R.string.fingerprint_verification_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        // The switch is set here because FingerprintToggleListener refused the toggle and left it
        // to this result.
        switchCompat.setChecked(true);
        VaultPreferences.prefs.putBoolean(activity, "FingerPrintUnlock", true);
        VTSettingsActivity activity = this.activity;
        Toast.makeText(activity, activity.getString(R.string.fingerprint_verification_is_turned_on), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int attemptCount) {
        VTSettingsActivity activity = this.activity;
        // Only an attempt count of exactly 1 gets the too-many-tries toast; any other value gets
        // the generic failure toast.
        if (attemptCount == 1) { // too many attempts
            Toast mToastTooManyTrys = Toast.makeText(activity, R.string.toast_fingerprint_too_many_trys, Toast.LENGTH_LONG);
            mToastTooManyTrys.show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.fingerprint_verification_failed), Toast.LENGTH_SHORT).show();
        }
    }

}
