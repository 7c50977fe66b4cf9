package adconfig;

import ads2.AdsUnitIdsConfig;

/**
 * Supplies the default ad unit ids that dravovex.AdDirector falls back to when neither remote
 * config nor region or build channel gives any (the same role as ads2.AdManager.AdProvider, which
 * app.ads4.AdsAppDelegate.DefaultAdConfigProvider serves for both).
 */
public interface AdConfigProvider {
    AdsUnitIdsConfig getDefaultUnitIds();
}
