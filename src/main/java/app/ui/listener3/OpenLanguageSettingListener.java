/*
 * Handles a tap on a settings row by starting ChooseLanguageActivity from the SettingActivity that
 * owns the row.
 */
package app.ui.listener3;

import android.content.Context;
import android.content.Intent;

import app.download.ui.SettingsAdapter;
import com.sollevik.feature.browser.ui.activity.ChooseLanguageActivity;
import com.sollevik.feature.browser.ui.activity.SettingActivity;

public final class OpenLanguageSettingListener implements SettingsAdapter.ItemActionCallback {
    public final SettingActivity activity;

    public OpenLanguageSettingListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect() {
        // The activity itself is the Context, so no FLAG_ACTIVITY_NEW_TASK is needed and the new
        // screen joins the current task.
        Context ctx = this.activity;
        ctx.startActivity(new Intent(ctx, ChooseLanguageActivity.class));
    }
}
