package app.security.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.belnorex.security.VTSetSecurityActivity;

/**
 * The result of the account chooser that SetupClickListener opens for VTSetSecurityActivity: the
 * chosen account's name fills the email field. A cancelled chooser changes nothing.
 */
public final class OnCancelListener implements ActivityResultCallback<ActivityResult> {
    public final VTSetSecurityActivity activity;

    public OnCancelListener(VTSetSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                activity.fillEmailAddress(data.getStringExtra("authAccount"));
            }
        }
    }
}
