/*
 * Opens the passcode lock screen with type 2 when the settings item is tapped. It uses
 * startActivity, so unlike the set-up action no result comes back.
 */
package vault.listener;

import android.content.Intent;

import com.belnorex.activities.VTSettingsActivity;
import com.belnorex.security.PasscodeLockActivity;

import app.ui.list2.SettingsItemProvider;

public class PasscodeSettingsAction implements SettingsItemProvider.ActionCallback {

    public final VTSettingsActivity activity;

    public PasscodeSettingsAction(VTSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        VTSettingsActivity activity = this.activity;
        Intent intent = new Intent(activity, PasscodeLockActivity.class);
        intent.putExtra("type", 2);
        activity.startActivity(intent);
    }

}
