/*
 * Settings action that either sends the user to the system default-apps screen or opens the in-app
 * set-as-default page.
 */
package app.ui.listener3;

import android.content.Intent;

import app.download.ui.SettingsAdapter;

import com.sollevik.feature.browser.ui.activity.SetAsDefaultActivity;
import com.sollevik.feature.browser.ui.activity.SettingActivity;

public final class SetAsDefaultAction implements SettingsAdapter.ItemActionCallback {
    public final boolean openSystemSettings;
    public final SettingActivity activity;

    public SetAsDefaultAction(SettingActivity activity, boolean openSystemSettings) {
        this.activity = activity;
        this.openSystemSettings = openSystemSettings;
    }

    @Override
    public final void onSelect() {
        // openSystemSettings is fixed at construction, so one instance always takes the same
        // branch. The system path also records a start time through AdsManager and returns.
        if (openSystemSettings) {
            activity.startActivity(new Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS"));
            com.velvotra.core.AdsManager.getInstance();
            com.velvotra.core.AdsManager.recordStartTime();
            return;
        }
        Intent intent = new Intent(activity, SetAsDefaultActivity.class);
        // Marks this launch as coming from settings.
        intent.putExtra("source", "setting");
        activity.startActivity(intent);
    }
}
