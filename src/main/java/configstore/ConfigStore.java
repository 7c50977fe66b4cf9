package configstore;

import android.content.Context;

/**
 * A class of the program that MainApplication registers with Logger2 (attachBaseContext); AppHolder
 * (app.di2) makes the one process-wide instance from the application and keeps it.
 */
public final class ConfigStore {
    public static ConfigStore instance;

    public final Context context;

    public ConfigStore(Context context) {
        this.context = context;
    }
}
