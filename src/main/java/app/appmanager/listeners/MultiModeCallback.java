/*
 * One class that implements four unrelated callback interfaces, each served by its own target. The
 * title bar button switches an AppManagerActivity to search mode, and get() and invoke() forward
 * to static helpers. onActivityResult completes a passcode setup in PasscodeLockActivity. Only
 * get() reads mode; the other methods cast target directly, so each instance works only for the
 * interface whose target type it was given.
 */
package app.appmanager.listeners;

import android.hardware.fingerprint.FingerprintManager;
import android.view.View;

import androidx.activity.result.ActivityResult;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.belnorex.security.PasscodeLockActivity;
import com.welvelix.common.ui.view.TitleBar;

import app.applock.LockManager;
import app.dialog2.SetFingerprintSheet;
import app.media2.LockPinManager;
import app.prefs.BrowserPrefs;
import fingerprint.FingerprintHelper;
import permission.FingerprintSupport;

import io.bidmachine.BidMachine;
import io.bidmachine.i0_2;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.nativead.view.VideoPlayerActivity;
import io.bidmachine.utils.lazy.LazyValue;

import androidx.activity.result.ActivityResultCallback;

/** Centralized multi-mode implementations with variable field for branching/switch. */
public final class MultiModeCallback implements TitleBar.ButtonClickListener, LazyValue, ListenerSet.Event, ActivityResultCallback {

    /**
     * Read only by get(): 1 casts target to Boolean, and any other value casts it to
     * VideoPlayerActivity.
     */
    public final int mode;
    public final Object target;

    public MultiModeCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        ((AppManagerActivity) target).titleBarController.setMode(TitleBar.TitleMode.Search);
    }

    @Override
    public Object get() {
        switch (mode) {
            case 1: return BidMachine.h((Boolean) target);
            default: return VideoPlayerActivity.a((VideoPlayerActivity) target);
        }
    }

    @Override
    public void invoke(Object listener) {
        // target is cast to the player state and the argument to Player.Listener before both are
        // forwarded.
        SimpleBasePlayer.i((SimpleBasePlayer.State) target, (Player.Listener) listener);
    }

    @Override
    public void onActivityResult(Object result) {
        PasscodeLockActivity activity = (PasscodeLockActivity) target;
        ActivityResult activityResult = (ActivityResult) result;

        // Any result other than RESULT_OK saves nothing and leaves the activity open.
        if (activityResult.getResultCode() == android.app.Activity.RESULT_OK) {
            // The pin is saved before the fingerprint offer, so it is stored whether or not the
            // sheet appears.
            new LockPinManager(activity).saveLockPin(activity.pin);

            boolean hasShownTip = BrowserPrefs.prefs.getBoolean(activity, "has_show_set_fingerprint_tip", false);
            // The fingerprint offer is considered only while the tip flag is still false and the
            // fingerprint config is enabled.
            if (!hasShownTip && LockManager.getInstance(activity).fingerprintHelper.config.isEnabled()) {
                FingerprintHelper fingerprintHelper = LockManager.getInstance(activity).fingerprintHelper;
                // Offer fingerprint setup only when fingerprint hardware is present
                boolean hardwareDetected;
                // Any exception from the hardware query is logged and treated as no hardware, so
                // the flow falls through to finishing.
                try {
                    FingerprintManager manager =
                            FingerprintSupport.getFingerprintManager(fingerprintHelper.config.context);
                    hardwareDetected = manager != null && manager.isHardwareDetected();
                } catch (Exception e) {
                    FingerprintHelper.LOG.error(null, e);
                    hardwareDetected = false;
                }
                // When the sheet is shown, the method returns without finishing, and a result
                // listener for "request_key" is registered on the activity.
                if (hardwareDetected) {
                    activity.showDialogFragment(new SetFingerprintSheet(), "SetFingerprintVerificationDialogFragment");
                    activity.getSupportFragmentManager()
                            .setFragmentResultListener("request_key", activity, new i0_2(activity));
                    return;
                }
            }
            // Reached when no sheet is shown: the tip was already shown, fingerprint is disabled,
            // or no hardware is detected.
            activity.setResult(android.app.Activity.RESULT_OK);
            activity.finish();
        }
    }
}
