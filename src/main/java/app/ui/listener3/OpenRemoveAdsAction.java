/*
 * Settings-list action that opens RemoveAdsActivity from the settings screen.
 */
package app.ui.listener3;

import android.content.Intent;

import app.download.ui.SettingsAdapter;

import com.sollevik.feature.browser.ui.activity.RemoveAdsActivity;
import com.sollevik.feature.browser.ui.activity.SettingActivity;

public final class OpenRemoveAdsAction implements SettingsAdapter.ItemActionCallback {
    public final SettingActivity activity;

    public OpenRemoveAdsAction(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelect() {
        Intent intent = new Intent(activity, RemoveAdsActivity.class);
        // A fixed flag is added before launch, unlike the other settings actions here that start
        // their activities plainly.
        intent.addFlags(268435456);
        activity.startActivity(intent);
    }
}
