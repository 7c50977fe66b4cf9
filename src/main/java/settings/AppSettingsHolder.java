package settings;

import android.content.Context;

/**
 * Holds the application context for the settings that MainApplication reads at start (the dark
 * mode preference). One instance per process.
 */
public final class AppSettingsHolder {
    private static volatile AppSettingsHolder instance;

    public final Context context;

    private AppSettingsHolder(Context context) {
        this.context = context;
    }

    public static AppSettingsHolder get(Context context) {
        if (instance == null) {
            synchronized (AppSettingsHolder.class) {
                if (instance == null) {
                    Context applicationContext = context.getApplicationContext();
                    instance = new AppSettingsHolder(applicationContext != null ? applicationContext : context);
                }
            }
        }
        return instance;
    }
}
