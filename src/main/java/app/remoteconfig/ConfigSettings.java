package app.remoteconfig;

/**
 * The per-user values that remote config conditions are evaluated against: the user's random
 * number, country, first open time and the version code of the fresh install.
 */
public final class ConfigSettings {
    public int configId;

    public int randomNumber;

    public String countryCode;

    public long firstOpenTime;

    public int freshInstallVersion;

    /** The region postfix tried after the language one, e.g. "US"; none when null. */
    public String locale;
}
