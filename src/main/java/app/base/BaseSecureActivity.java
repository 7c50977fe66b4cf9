package app.base;

import android.os.Bundle;
import android.view.WindowManager;

import app.base.ui.TransparentBaseActivity;
import app.settings.AppSettings;

/**
 * Adds screenshot prevention to transparent activity.
 * Sets FLAG_SECURE unless the "allow_screenshot" setting is enabled.
 */
public abstract class BaseSecureActivity extends TransparentBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default is true, so screenshots stay allowed unless the setting is stored as false.
        // The flag is applied only after super.onCreate has set up the window.
        if (!AppSettings.prefs.getBoolean(this, "allow_screenshot", true)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
