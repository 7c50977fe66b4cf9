package config;

import app.lifecycle2.PreferencesHelper;

/**
 * The app's configuration holder: one instance, created by the first themed activity
 * (ThemedBaseActivity), and the browser preferences that the download screens write to.
 */
public final class AppConfig {
    public static volatile AppConfig instance;

    /**
     * The "secure_browser" preferences, the file that BrowserPrefs.prefs reads
     * (for example "checked_latest_task_id").
     */
    public static final PreferencesHelper store = new PreferencesHelper("secure_browser");

    public AppConfig() {
    }

    /**
     * Whether the accelerate reminder may open: the remote switch of the accelerate feature
     * ("IsOpenAccelerate"), with the caller's default when the config does not name it.
     */
    public static boolean isAccelerateRemindEnabled(boolean defaultValue) {
        return app.remoteconfig.AppSettings.getInstance().getBoolean("app", "IsOpenAccelerate", defaultValue);
    }
}
