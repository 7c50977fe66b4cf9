/*
 * One controller answers five callbacks, each casting the shared target to a different type: a
 * lazy lookup, a player listener event, a camera-capture factory, a developer-menu item handler
 * and a fragment-result handler for the passcode screen. The fragment-result path drives
 * fingerprint setup: a positive dialog answer first starts fingerprint authentication, and a
 * positive answer after authentication has started closes the screen with RESULT_OK. A
 * non-positive answer also closes it with RESULT_OK.
 */
package io.bidmachine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import biometric.FingerprintCallback;

import camera.CameraCallback;

import capture.CaptureState;

import com.sollevik.feature.browser.ui.activity.MiscInfoActivity;
import com.sollevik.feature.debug.DeveloperActivity;
import com.belnorex.security.PasscodeLockActivity;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.scanner.qrcode.main.ui.activity.FindByPicActivity;

import fingerprint.FingerprintController;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.utils.lazy.LazyValue;

import app.prefs.BrowserPrefs;

import reference.ActivityRefs;

import remoteconfig.RemoteConfigController;

import selection.ItemSelectionListener;

public final class CaptureController implements LazyValue, ListenerSet.Event, ItemSelectionListener,
        ThinkListItemView.OnItemSelectedListener, androidx.fragment.app.FragmentResultListener {
    public final Object target;

    public CaptureController(Object target) {
        this.target = target;
    }

    @Override
    public Object get() {
        return BidMachine.f((String) this.target);
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        PasscodeLockActivity activity = (PasscodeLockActivity) this.target;
        // Results for any other request key are ignored.
        if (requestKey.equals("request_key")) {
            if ("bundle_positive".equals(result.getString("bundle_result"))) {
                // The flag holds what the previous authenticate call returned, so a positive
                // answer after a successful start takes this branch and finishes instead of
                // starting again.
                if (activity.fingerprintVerificationStarted) {
                    Toast.makeText(activity,
                            activity.getString(one.browser.video.downloader.web.navigation.R.string.fingerprint_verification_failed),
                            Toast.LENGTH_LONG).show();
                    activity.dismissDialogFragment("SetFingerprintVerificationDialogFragment");
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    return;
                }
                Toast.makeText(activity,
                        activity.getString(one.browser.video.downloader.web.navigation.R.string.please_verify_your_fingerprint),
                        Toast.LENGTH_LONG).show();
                FingerprintController controller = FingerprintController.getInstance(activity);
                FingerprintCallback callback = new FingerprintCallback();
                callback.listener = activity;
                // If authenticate returns false the flag stays false, and the next positive answer
                // starts authentication again.
                activity.fingerprintVerificationStarted = controller.authenticator.authenticate(callback);
                return;
            }
            // A negative or missing bundle_result also closes the screen with RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void invoke(Object listener) {
        SimpleBasePlayer.f((SimpleBasePlayer.State) this.target, (Player.Listener) listener);
    }

    @Override
    public Object apply(Object callback) {
        FindByPicActivity findByPicActivity = (FindByPicActivity) this.target;
        CameraCallback cameraCallback = (CameraCallback) callback;
        // Returns the shared singleton after overwriting its callback and activity reference, so
        // each call replaces what an earlier caller set.
        CaptureState captureState = CaptureState.INSTANCE;
        captureState.callback = cameraCallback;
        captureState.activityRef = ActivityRefs.of(findByPicActivity);
        return captureState;
    }

    @Override
    public void onItemSelected(int position, int itemId) {
        DeveloperActivity activity = (DeveloperActivity) this.target;
        // Only ids 0, 4, 6 and 8 act; any other id is ignored.
        switch (itemId) {
            case 0:
                new DeveloperActivity.InstallTimeDialogFragment()
                        .show(activity.getSupportFragmentManager(), "InstallTimeDialogFragment");
                break;
            case 4: {
                // Reads user_random_number with -1 as the fallback and hands it to the dialog as
                // currentNumber.
                int currentNumber = BrowserPrefs.store.getInt(activity, -1, "user_random_number");
                DeveloperActivity.UserRandomNumberDialogFragment dialog =
                        new DeveloperActivity.UserRandomNumberDialogFragment();
                Bundle args = new Bundle();
                args.putInt("currentNumber", currentNumber);
                dialog.setArguments(args);
                dialog.show(activity.getSupportFragmentManager(), "UserRandomNumberDialogFragment");
                break;
            }
            case 6:
                // The refresh is requested first, then a follow-up task is posted to run 2000 ms
                // later on the looper of the calling thread.
                RemoteConfigController.getInstance().refresh();
                Toast.makeText(activity, "Refreshing Remote Config...", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new io.bidmachine.media3.exoplayer.dash.b_2(activity, 3), 2000L);
                break;
            case 8:
                activity.startActivity(new Intent(activity, MiscInfoActivity.class));
                break;
            default:
                break;
        }
    }
}
