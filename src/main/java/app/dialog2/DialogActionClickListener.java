/*
 * Serves as one click listener for several unrelated screens: the action code given to the
 * constructor picks which branch runs and which type the stored target is cast to. Codes 0 to 5
 * cover a DetectingDialog cancel, closing two activities, dismissing an update dialog, a call into
 * MRAIDView and starting a fingerprint check. Any other code treats the target as a
 * SetDelayLockDialog.
 */
package app.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.applock.LockManager;
import app.ui.UpdateDialogFragment;
import app.dialog4.SetDelayLockDialog;
import app.prefs.BrowserPrefs;
import app.security.ui.PasscodeFingerprintCallback;
import com.belrovio.appmanager.ui.activity.AppBackupManagerActivity;
import com.sollevik.feature.debug.DeveloperActivity;
import com.belnorex.security.PasscodeLockActivity;

import net.pubnative.lite.sdk.mraid.MRAIDView;

public final class DialogActionClickListener implements View.OnClickListener {

    public final int action;
    /**
     * Typed as Object, so a target that does not match its action's cast throws ClassCastException
     * on click.
     */
    public final Object target;

    public DialogActionClickListener(Object owner, int action) {
        this.action = action;
        this.target = owner;
    }

    @Override
    public void onClick(View v) {
        Object owner = this.target;
        switch (action) {
            case 0: {
                DetectingDialog d = (DetectingDialog) owner;
                // Gives the same result as CancelRequestListener: an empty "request_cancel" bundle
                // is posted before the dismiss.
                d.getParentFragmentManager().setFragmentResult("request_cancel", new Bundle());
                d.dismiss();
                return;
            }
            case 1: {
                AppBackupManagerActivity activity = (AppBackupManagerActivity) owner;
                activity.finish();
                return;
            }
            case 2: {
                UpdateDialogFragment updateDialog = (UpdateDialogFragment) owner;
                updateDialog.dismiss();
                return;
            }
            case 3: {
                MRAIDView.m((MRAIDView) owner, v);
                return;
            }
            case 4: {
                DeveloperActivity activity = (DeveloperActivity) owner;
                activity.finish();
                return;
            }
            case 5: {
                PasscodeLockActivity activity = (PasscodeLockActivity) owner;
                // While the activity is paused, the fingerprint check is skipped and only logged.
                if (activity.isPaused) {
                    PasscodeLockActivity.LOG.debug("Is Pause. Pass starting fingerprint");
                } else {
                    LockManager lm = LockManager.getInstance(activity);
                    // If no LockManager is returned, nothing starts and isVerifyingFingerprint
                    // keeps its old value.
                    if (lm != null) {
                        PasscodeFingerprintCallback callback = new PasscodeFingerprintCallback(activity);
                        // Whether the check started is kept on the activity in isVerifyingFingerprint.
                        activity.isVerifyingFingerprint = lm.settings.startAuthentication(callback);
                    }
                }
                return;
            }
            default: {
                // Every code outside 0 to 5 lands here; it turns the delay lock switch on in
                // preferences, then closes the dialog even after state was saved.
                SetDelayLockDialog dialog = (SetDelayLockDialog) owner;
                Context context = dialog.getContext();
                BrowserPrefs.prefs.setBoolean(context, "delay_lock_switch", true);
                dialog.dismissAllowingStateLoss();
                return;
            }
        }
    }

}
