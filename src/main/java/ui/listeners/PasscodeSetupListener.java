/*
 * Settings action that opens the passcode screen with type 2 as a plain launch. Unlike the
 * listener that passes type 1, it resets nothing first and expects no result.
 */
package ui.listeners;

import android.content.Intent;

import com.belnorex.activities.VTSettingsActivity;
import com.belnorex.security.PasscodeLockActivity;

import app.adapter4.SettingsItemAdapter;

public final class PasscodeSetupListener implements SettingsItemAdapter.ActionCallback {
    public final VTSettingsActivity activity;

    public PasscodeSetupListener(VTSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity, PasscodeLockActivity.class);
        intent.putExtra("type", 2);
        activity.startActivity(intent);
    }
}
