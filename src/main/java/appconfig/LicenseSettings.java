package appconfig;

/**
 * The licence settings that the purchase check reads (app.callback2.ActionDispatcher): provider is
 * set by whatever supplies the licence configuration. While it is null no public key is given, and
 * a purchase can't be verified.
 */
public final class LicenseSettings {
    public static Object provider;

    private LicenseSettings() {
    }
}
