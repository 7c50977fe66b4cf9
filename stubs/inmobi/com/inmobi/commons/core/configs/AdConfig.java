// Stand-in for the InMobi SDK's ad configuration (com.inmobi.commons.core.configs.AdConfig), which
// no reachable registry serves. It carries nothing: no configuration is ever fetched.
package com.inmobi.commons.core.configs;

public class AdConfig {
    /** The web-asset cache settings, only as a type that the program's holders cast to. */
    public static class WebAssetCacheConfig {
    }
}
