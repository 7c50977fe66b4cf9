package app.security.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.belnorex.security.VTSetSecurityActivity;

import dialogs.Dialog2;

/**
 * Serves two roles. As an activity result callback it takes the result of the account chooser
 * that SetupClickListener opens for VTSetSecurityActivity: the chosen account's name fills the
 * email field, and a cancelled chooser changes nothing. As a dialog listener it is the cancel
 * button of StorageUtils' SD card access dialog, and only dismisses the dialog. The stored
 * activity is cast for the first role, so it must match the role it is used in.
 */
public final class OnCancelListener implements ActivityResultCallback<ActivityResult>, Dialog2.DialogListener {
    public final Object activity;

    public OnCancelListener(Object activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                ((VTSetSecurityActivity) activity).fillEmailAddress(data.getStringExtra("authAccount"));
            }
        }
    }

    @Override
    public final void onClick(Dialog2 dialog) {
        // A button with a listener doesn't dismiss the dialog by itself.
        dialog.dismiss();
    }
}
