/*
 * Starts passcode set-up from settings. It first clears the lock controller's unlocked state, then
 * opens the passcode screen with type 1. The result comes back under request code 101 to the
 * settings activity's onActivityResult.
 */
package vault.listener;

import android.content.Intent;

import com.belnorex.activities.VTSettingsActivity;
import com.belnorex.security.PasscodeLockActivity;
import com.belnorex.security.LockController;

import app.ui.list2.SettingsItemProvider;

public class PasscodeSetupAction implements SettingsItemProvider.ActionCallback {

    public final VTSettingsActivity activity;

    public PasscodeSetupAction(VTSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        LockController.getInstance();
        VTSettingsActivity activity = this.activity;
        LockController.resetUnlocked(activity);
        Intent intent = new Intent(activity, PasscodeLockActivity.class);
        intent.putExtra("type", 1);
        activity.startActivityForResult(intent, 101);
    }

}
