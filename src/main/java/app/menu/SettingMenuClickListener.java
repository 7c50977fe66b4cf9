package app.menu;

import android.content.Intent;
import android.view.View;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.sollevik.feature.browser.ui.activity.SettingActivity;
import com.welvelix.common.ui.view.TitleBar;

/**
 * A title-bar menu button whose action is chosen by kind. Kind 1: the app manager's "Settings"
 * item, which opens the settings screen.
 */
public final class SettingMenuClickListener implements TitleBar.ButtonClickListener {
    public final Object target;
    public final int kind;

    public SettingMenuClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                AppManagerActivity activity = (AppManagerActivity) target;
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            }
            default:
                return;
        }
    }
}
