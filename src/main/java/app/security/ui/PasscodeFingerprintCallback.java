/*
 * Receives the outcome of a fingerprint unlock started by FingerprintStartClickListener. Success
 * is passed to the activity's onFingerprintVerified. Failure and errors reset the activity's
 * fingerprint state so another attempt can start.
 */
package app.security.ui;

import android.widget.Toast;

import com.belnorex.security.PasscodeLockActivity;

import app.lifecycle2.Logger2;
import fingerprint.FingerprintListener;

import one.browser.video.downloader.web.navigation.R;

public final class PasscodeFingerprintCallback implements FingerprintListener {

    public final PasscodeLockActivity activity;

    public PasscodeFingerprintCallback(PasscodeLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        Logger2 logger2 = PasscodeLockActivity.LOG;
        PasscodeLockActivity activity2 = this.activity;
        activity2.resetFingerprintState();
        // A failed match always shows a toast.
        Toast.makeText(activity2, R.string.fingerprint_verification_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess() {
        Logger2 logger2 = PasscodeLockActivity.LOG;
        this.activity.onFingerprintVerified();
    }

    @Override
    public final void onError(int i) {
        Logger2 logger2 = PasscodeLockActivity.LOG;
        PasscodeLockActivity activity2 = this.activity;
        activity2.resetFingerprintState();
        // Only error code 1 gets a toast; other codes reset silently, unlike
        // FingerprintAuthCallback, which shows a toast for every error.
        if (i == 1) {
            Toast.makeText(activity2, R.string.toast_fingerprint_too_many_trys, Toast.LENGTH_LONG).show();
        }
    }
}
