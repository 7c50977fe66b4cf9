/*
 * Dispatches a click by the action code given at construction, casting the stored target to the
 * type that action expects. Action 0 is the update dialog's skip button, action 1 toggles whether
 * a password field shows its text, and any other code starts the passcode screen's recovery by
 * email or security question. The target must match the action, or the cast throws.
 */
package app.appupdate;

import app.ui.UpdateDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.belnorex.security.PasscodeLockActivity;
import com.sollevik.feature.lock.ui.activity.VerifyEmailActivity;
import com.sollevik.feature.lock.ui.activity.VerifySecurityQuestionActivity;

import app.lifecycle2.Logger2;
import app.lifecycle2.PreferencesHelper;
import passwordui.PasswordFieldHolder;
import app.prefs.BrowserPrefs;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public DialogClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                // The skip is recorded only when the controller is initialized, the fragment is
                // attached and the current version is skippable; the dialog is dismissed in every
                // case.
                UpdateDialogFragment updateDialogFragment = (UpdateDialogFragment) obj;
                updateDialogFragment.getClass();
                UpdateController updateController = UpdateController.getInstance();
                updateController.getClass();
                Logger2 logger = UpdateController.log;
                logger.debug("User clicked skip button");
                if (updateController.isInitialized()) {
                    if (updateDialogFragment.getActivity() == null) {
                        logger.error("dialogFragment or activity is null", null);
                    } else {
                        Context applicationContext = updateDialogFragment.getActivity().getApplicationContext();
                        if (updateController.isSkippable()) {
                            logger.debug("Version is skippable, reset update info and delete downloaded file");
                            // Saves the remote latest version code under SkippedLatestVersionCode
                            // in the controller's own preferences, keyed by the application
                            // context.
                            updateController.preferences.putLong(applicationContext, "SkippedLatestVersionCode", updateController.latestVersionInfo.versionCode);
                        } else {
                            logger.debug("Version is not skippable, do nothing");
                        }
                    }
                }
                updateDialogFragment.dismiss();
                return;
            case 1:
                PasswordFieldHolder passwordFieldHolder = (PasswordFieldHolder) obj;
                TextView textView = passwordFieldHolder.passwordField;
                if (textView != null) {
                    // The caret end is read before the transformation changes and set back
                    // afterwards; a negative value means there is no selection, so nothing is
                    // restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordFieldHolder.passwordField;
                    // Masked text becomes plain by clearing the transformation; any other state,
                    // including plain text, becomes masked.
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordFieldHolder.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordFieldHolder.passwordField.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordFieldHolder.passwordField.setSelection(selectionEnd);
                    }
                    passwordFieldHolder.refresh();
                    return;
                }
                return;
            default:
                PasscodeLockActivity passcodeLockActivity = (PasscodeLockActivity) obj;
                Logger2 lockLogger = PasscodeLockActivity.LOG;
                PreferencesHelper preferencesHelper = BrowserPrefs.prefs;
                // A saved safety email takes precedence over a security question. When neither is
                // stored (the email null or empty, the question empty by default), the click does
                // nothing.
                String string = preferencesHelper.getString(passcodeLockActivity, "SafetyEmail", null);
                String string2 = preferencesHelper.getString(passcodeLockActivity, "security_question_info", "");
                if (!TextUtils.isEmpty(string)) {
                    Intent intent = new Intent(passcodeLockActivity, VerifyEmailActivity.class);
                    passcodeLockActivity.verifyEmailLauncher.launch(intent);
                    return;
                } else if (!TextUtils.isEmpty(string2)) {
                    Intent intent2 = new Intent(passcodeLockActivity, VerifySecurityQuestionActivity.class);
                    passcodeLockActivity.verifySecurityQuestionLauncher.launch(intent2);
                    return;
                } else {
                    return;
                }
        }
    }
}
