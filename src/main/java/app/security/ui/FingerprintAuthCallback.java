/*
 * Receives the outcome of the fingerprint check that turns on fingerprint unlock. Every outcome
 * clears isVerifyingFingerprint. Success stores "FingerPrintUnlock" as true, closes the setup
 * dialog by tag and finishes with RESULT_OK. Failure and errors only show a toast and leave the
 * screen open for another try.
 */
package app.security.ui;

import android.app.Activity;
import android.widget.Toast;

import com.belnorex.security.PasscodeLockActivity;

import app.vault.files.VaultPreferences;
import fingerprint.FingerprintListener;

import one.browser.video.downloader.web.navigation.R;

public final class FingerprintAuthCallback implements FingerprintListener {
    public final PasscodeLockActivity activity;

    public FingerprintAuthCallback(PasscodeLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        PasscodeLockActivity activity2 = this.activity;
        activity2.isVerifyingFingerprint = false;
        Toast.makeText(activity2, activity2.getString(R.string.fingerprint_verification_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess() {
        VaultPreferences.prefs.putBoolean(this.activity, "FingerPrintUnlock", true);
        PasscodeLockActivity activity2 = this.activity;
        activity2.isVerifyingFingerprint = false;
        Toast.makeText(activity2, activity2.getString(R.string.fingerprint_verification_is_turned_on), Toast.LENGTH_SHORT).show();
        // Same tag ActivityResultHandler uses when it shows the dialog.
        activity2.dismissDialogFragment("SetFingerprintVerificationDialogFragment");
        PasscodeLockActivity activity3 = this.activity;
        activity3.setResult(Activity.RESULT_OK);
        activity3.finish();
    }

    @Override
    public final void onError(int i) {
        PasscodeLockActivity activity2 = this.activity;
        activity2.isVerifyingFingerprint = false;
        // Error code 1 shows the too-many-attempts message as a long toast; every other code shows
        // the generic failure text.
        if (i == 1) {
            Toast.makeText(activity2, R.string.toast_fingerprint_too_many_trys, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity2, activity2.getString(R.string.fingerprint_verification_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
