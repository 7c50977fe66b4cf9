/*
 * Holds one shared PreferencesHelper built with the name "ad_config".
 */
package dravovex;

import app.lifecycle2.PreferencesHelper;

public final class AdConfigKeys {
    public static final PreferencesHelper AD_CONFIG_PREFS = new PreferencesHelper("ad_config");
}
