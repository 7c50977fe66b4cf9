/*
 * Opens the language chooser when its settings row is tapped, starting ChooseLanguageActivity with
 * an explicit intent from the settings activity this listener was built with.
 */
package app.callback2;

import android.content.Intent;

import app.ui.SettingsMultiItemAdapter;

import com.sollevik.feature.browser.ui.activity.ChooseLanguageActivity;
import com.sollevik.feature.browser.ui.activity.SettingActivity;

public final class OpenLanguageListener implements SettingsMultiItemAdapter.ItemActionListener {
    public final SettingActivity activity;

    public OpenLanguageListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override 
    public final void onOpen() {
        SettingActivity context = this.activity;
        context.startActivity(new Intent(context, ChooseLanguageActivity.class));
    }
}
