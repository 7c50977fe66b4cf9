/*
 * Settings-row action that launches the remove-ads screen.
 */
package app.callback2;

import android.content.Intent;

import com.sollevik.feature.browser.ui.activity.RemoveAdsActivity;
import com.sollevik.feature.browser.ui.activity.SettingActivity;

import app.ui.SettingsMultiItemAdapter;

public final class RemoveAdsAction implements SettingsMultiItemAdapter.ItemActionListener {
    public final SettingActivity activity;

    public RemoveAdsAction(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen() {
        Intent in = new Intent(activity, RemoveAdsActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the launch go into the task that matches the screen's
        // affinity, rather than always the caller's task.
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(in);
    }
}
