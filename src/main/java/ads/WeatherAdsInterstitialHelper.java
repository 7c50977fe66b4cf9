/*
 * Holds the shared logger used by the interstitial ad classes.
 */
package ads;

import app.lifecycle2.Logger2;

public final class WeatherAdsInterstitialHelper {
    public static final Logger2 LOG = new Logger2("WeatherAdsInterstitialHelper");
}
