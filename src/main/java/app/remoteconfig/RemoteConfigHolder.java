package app.remoteconfig;

import app.gson.EnumSetInstanceCreator;

/**
 * What the remote config update handler works on: the app's remote config, the per-user values
 * its conditions use, and the holder of the application, whose delegates are told of ready and
 * refresh events.
 */
public final class RemoteConfigHolder {
    public final AppSettings settings;

    public final ConfigSettings configSettings;

    public final EnumSetInstanceCreator appHolder;

    public RemoteConfigHolder(AppSettings settings, ConfigSettings configSettings,
                              EnumSetInstanceCreator appHolder) {
        this.settings = settings;
        this.configSettings = configSettings;
        this.appHolder = appHolder;
    }
}
