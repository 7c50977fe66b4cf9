/*
 * Turns on the vault lock when clicked. It saves enable_lock as true, refreshes the set-PIN,
 * enable-lock and export tips, and shows a confirmation toast.
 */
package vault.listener;

import android.view.View;
import android.widget.Toast;

import com.belnorex.activities.VaultActivity;

import app.vault.files.VaultPreferences;

import one.browser.video.downloader.web.navigation.R;

public class EnableLockClickListener implements View.OnClickListener {

    public final VaultActivity activity;

    public EnableLockClickListener(VaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VaultActivity activity = this.activity;
        // The flag is saved before the tips are refreshed, so each update runs after the new value
        // is stored.
        VaultPreferences.prefs.putBoolean(activity, "enable_lock", true);
        activity.updateSetPinTips();
        activity.updateEnableLockTips();
        activity.updateEnsureExportTips();
        Toast.makeText(activity, R.string.vt_lock_is_enabled, Toast.LENGTH_LONG).show();
    }

}
