/*
 * Settings action that resets the lock controller's unlocked state for the activity. It then opens
 * the passcode screen with type 1 and waits for a result under request code 101.
 */
package ui.listeners;

import android.content.Intent;

import com.belnorex.activities.VTSettingsActivity;
import com.belnorex.security.LockController;
import com.belnorex.security.PasscodeLockActivity;

import app.adapter4.SettingsItemAdapter;

public final class PasscodeSetupForResultListener implements SettingsItemAdapter.ActionCallback {
    public final VTSettingsActivity activity;

    public PasscodeSetupForResultListener(VTSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Makes sure the lock controller instance exists.
        LockController.getInstance();
        LockController.resetUnlocked(activity);

        Intent intent = new Intent(activity, PasscodeLockActivity.class);
        intent.putExtra("type", 1);
        // The outcome comes back to the settings activity's onActivityResult with request code
        // 101.
        activity.startActivityForResult(intent, 101);
    }
}
