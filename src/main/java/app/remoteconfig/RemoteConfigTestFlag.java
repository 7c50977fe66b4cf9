/*
 * Reads the test_enabled flag from the app_remote_config preferences, defaulting to false when it
 * was never set.
 */
package app.remoteconfig;

import android.content.Context;

import app.log2.PrefsHelper;

/**
 * Test控头开关
 */
public final class RemoteConfigTestFlag {
    public static final PrefsHelper prefs = new PrefsHelper("app_remote_config");
    public static boolean isTestEnabled(Context context) {
        return prefs.getBoolean(context,"test_enabled", false);
    }

}
