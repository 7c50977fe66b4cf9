/*
 * On click, starts fingerprint authentication for a PasscodeLockActivity, with
 * PasscodeFingerprintCallback receiving the outcome.
 */
package app.security.ui;

import android.view.View;

import app.applock.LockManager;
import app.lifecycle2.Logger2;
import com.belnorex.security.PasscodeLockActivity;

public final class FingerprintStartClickListener implements View.OnClickListener {
    public final PasscodeLockActivity activity;

    public FingerprintStartClickListener(PasscodeLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Logger2 logger2 = PasscodeLockActivity.LOG;

        PasscodeLockActivity activity2 = this.activity;
        // Nothing starts while the activity is paused, so no prompt opens for a screen that is not
        // in front.
        if (activity2.isPaused) {
            PasscodeLockActivity.LOG.debug("Is Pause. Pass starting fingerprint");
            return;
        }
        LockManager fingerprintComponent = LockManager.getInstance(activity2);
        if (fingerprintComponent != null) {
            PasscodeFingerprintCallback callback = new PasscodeFingerprintCallback(activity2);
            // The flag records whether startAuthentication reported that it started. A null
            // LockManager leaves the flag unchanged.
            activity2.isVerifyingFingerprint = fingerprintComponent.settings.startAuthentication(callback);
            return;
        }
    }
}
