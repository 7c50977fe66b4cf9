/*
 * Holds the preference store ilrd_ad_config shared by two revenue-sum reporters.
 */
package ads.revenue;

import app.lifecycle2.PreferencesHelper;

public final class AdConfig {
    public static final PreferencesHelper config = new PreferencesHelper("ilrd_ad_config");
}
