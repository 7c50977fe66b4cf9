package app.remoteconfig;

/**
 * The default values of remote config, for the config of configId.
 */
public final class ConfigDefaults {
    public int configId;
}
