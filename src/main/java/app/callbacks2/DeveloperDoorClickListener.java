/*
 * Long-press handler on the about screen that offers the developer panel confirmation dialog until
 * the stored developer_door_opened preference is true.
 */
package app.callbacks2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.jalnolin.activities.AboutActivity;

public final class DeveloperDoorClickListener implements View.OnLongClickListener {
    public final AboutActivity activity;

    public DeveloperDoorClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        AboutActivity aboutActivity = this.activity;
        Context applicationContext = aboutActivity.getApplicationContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("file_explorer_config", Context.MODE_PRIVATE);
        // Defaults to showing the dialog when the preferences object is null.
        boolean z = true;
        if (sharedPreferences != null) {
            z = !sharedPreferences.getBoolean("developer_door_opened", false);
        }
        if (z) {
            new AboutActivity.DeveloperDoorDialog().show(aboutActivity.getSupportFragmentManager(), "developerPanelConfirmDialog");
        }
        // Always consumes the long press, whether or not the dialog was shown.
        return true;
    }
}
