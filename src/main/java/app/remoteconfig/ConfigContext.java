package app.remoteconfig;

import android.content.Context;

/** What key resolution depends on besides the keys: whether the remote config test mode is on. */
public final class ConfigContext {
    public final boolean testEnabled;

    public ConfigContext(boolean testEnabled) {
        this.testEnabled = testEnabled;
    }

    public static ConfigContext of(Context context) {
        return new ConfigContext(context != null && RemoteConfigTestFlag.isTestEnabled(context));
    }
}
