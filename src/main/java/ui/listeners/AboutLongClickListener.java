/*
 * On a long press of the About screen, this listener shows a confirmation dialog for the developer
 * panel. It reads a private preferences file to decide whether to show it.
 */
package ui.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.jalnolin.activities.AboutActivity;

public final class AboutLongClickListener implements View.OnLongClickListener {
    public final AboutActivity activity;

    public AboutLongClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        AboutActivity activity = this.activity;
        SharedPreferences preferences = activity.getApplicationContext()
                .getSharedPreferences("file_explorer_config", Context.MODE_PRIVATE);
        // Offer the developer panel only while it has not been opened yet.
        if (preferences == null || !preferences.getBoolean("developer_door_opened", false)) {
            new AboutActivity.DeveloperDoorDialog()
                    .show(activity.getSupportFragmentManager(), "developerPanelConfirmDialog");
        }
        // Returning true consumes the long press, even when no dialog was shown.
        return true;
    }
}
