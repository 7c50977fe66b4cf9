/*
 * Wraps one target object for four callback interfaces, and each method casts target to a
 * different class. An instance therefore works only for the callback whose class matches the
 * target it was built with. A call to any other callback throws ClassCastException. The results
 * cover the contact field of a feedback form, a lazily produced ad value, a permission answer for
 * a scan result screen, and an interstitial shown after a fragment result.
 */
package app.ui.callbacks2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Lifecycle;

import app.permission.PermissionRequester;
import app.result.ActivityResultListener;

import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;
import com.belnorex.activities.VTSearchActivity;

import dravovex.InterstitialAdController;

import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.utils.lazy.LazyValue;

import one.browser.video.downloader.web.navigation.R;

public final class ActivityCallbacks implements ActivityResultListener, LazyValue,
        PermissionRequester.PermissionResultCallback, FragmentResultListener {
    public final Object target;

    public ActivityCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object obj) {
        FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
        ActivityResult result = (ActivityResult) obj;
        // A cancelled pick leaves the contact field untouched.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                // Copies the "authAccount" string extra into the feedback contact field.
                feedbackActivity.contactEditText.setText(data.getStringExtra("authAccount"));
            }
        }
    }

    @Override
    public final Object get() {
        // Delegates to the static InternalGAMAd.e with the target.
        return InternalGAMAd.e((InternalGAMAd) this.target);
    }

    @Override
    public final void onPermissionResult(boolean z) {
        ScanResultActivity scanResultActivity = (ScanResultActivity) this.target;
        if (z) {
            // A granted permission only sets pendingSave. No save starts in this method.
            scanResultActivity.pendingSave = true;
        } else {
            // On denial the user sees a short toast, and pendingSave is left as it was.
            Toast.makeText(scanResultActivity, R.string.msg_failed_grant_permission, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        VTSearchActivity sessionActivity = (VTSearchActivity) this.target;
        // The request key and bundle are ignored. If the activity is not resumed, the result is
        // dropped, not deferred.
        if (sessionActivity.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
            return;
        }
        // The interstitial is requested with the activity as host under the placement name
        // "I_DeleteDownloadedTask".
        InterstitialAdController.getInstance().showAd(sessionActivity, "I_DeleteDownloadedTask", null);
    }
}
