/*
 * Handles two unrelated callbacks, and the owner's type depends on which interface is called: an
 * activity result on the passcode-setting screen, and a scanner failure. On an OK result (code -1,
 * which is Activity.RESULT_OK), the new PIN is hashed and stored and the lock is enabled. The
 * activity then either finishes with OK, or it shows a fingerprint setup dialog and hands control
 * to a fragment result listener keyed "request_key". The failure path logs the error and gives the
 * target's QR callback an empty list.
 */
package app.security.ui;

import android.hardware.fingerprint.FingerprintManager;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.tasks.OnFailureListener;
import com.belnorex.security.PasscodeLockActivity;

import java.util.ArrayList;

import app.io.buffers.ItemList;
import app.lifecycle2.Logger2;
import app.listeners.ZipAndQrCallback;
import app.movecopy.TargetHolder;
import app.result.ActivityResultListener;
import app.scanner.ScannerHelper;
import app.vault.files.VaultPreferences;
import fingerprint.FingerprintHelper;
import fingerprint.compat.FingerprintSupport;

/**
 * owner must be a PasscodeLockActivity when this is used as an ActivityResultListener, and a
 * TargetHolder when it is used as an OnFailureListener; the wrong type throws ClassCastException
 * in the cast.
 */
public final class ActivityResultHandler implements ActivityResultListener, OnFailureListener {
    public final Object owner;

    public ActivityResultHandler(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityResult(Object arg) {
        PasscodeLockActivity activity = (PasscodeLockActivity) this.owner;
        ActivityResult result = (ActivityResult) arg;

        Logger2 logger2 = PasscodeLockActivity.LOG;

        // Any other result code, such as a cancel, stores nothing and leaves the activity open.
        if (result.getResultCode() == -1) {
            // Save the passcode
            new PinHasher(activity).savePin(activity.newPin);
            VaultPreferences.prefs.putBoolean(activity, "enable_lock", true);
            // SetFingerprintDialogFragment sets the tip flag when its view is created, so once the
            // dialog has been shown this branch finishes at once; a device without fingerprint
            // support also skips it.
            if (VaultPreferences.prefs.getBoolean(activity, "has_show_set_fingerprint_tip", false) || !FingerprintComponent.get(activity).helper.fingerprintSupport.isSupported()) {
                activity.setResult(-1);
                activity.finish();
            } else {
                FingerprintHelper fingerprintHelper = FingerprintComponent.get(activity).helper;
                // The hardware check is separate from isSupported. An exception thrown during it
                // is logged and counts as no hardware, which leads to finishing with OK.
                boolean ret = false;
                try {
                    FingerprintManager manager = FingerprintSupport.getManager(fingerprintHelper.fingerprintSupport.context);
                    if (manager != null && manager.isHardwareDetected()) {
                        ret = true;
                    }
                } catch (Exception e) {
                    FingerprintHelper.LOG.error(null, e);
                }
                if (ret) {
                    activity.showDialogFragment(new SetFingerprintDialogFragment(), "SetFingerprintVerificationDialogFragment");
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    // Returning here leaves finishing to FingerprintResultListener, which receives
                    // what the dialog posts under "request_key" from the OK button or on
                    // dismissal.
                    fragmentManager.setFragmentResultListener("request_key", activity, new FingerprintResultListener(activity));
                    return;
                }
                activity.setResult(-1);
                activity.finish();
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        TargetHolder target_holder = (TargetHolder) owner;
        // An empty list is still delivered, so the callback gets a response even when scanning
        // fails.
        ScannerHelper.LOG.error("onScannerFailed ===" + e.getMessage(), null);
        ((ZipAndQrCallback) target_holder.target).onQrResponse(new ItemList<>(new ArrayList<>()));
    }
}
