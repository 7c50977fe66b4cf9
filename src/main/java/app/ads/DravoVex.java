/*
 * Show policies for bench ads; each constant's key names its entry in BenchAdShowPolicy's config.
 */
package app.ads;

public enum DravoVex {
    POLICY_VELVOTRA_NO_ADS("velvotra_no_ads"),
    POLICY_LOADED_AD_REVENUE_MORE_THAN_VELVOTRA_LAST_SHOW("loaded_ad_revenue_more_than_velvotra_last_show"),
    POLICY_SHOW_ALTERNATELY_WITH_VELVOTRA("show_alternately_with_velvotra");

    public final String key;

    DravoVex(String str) {
        this.key = str;
    }
}
