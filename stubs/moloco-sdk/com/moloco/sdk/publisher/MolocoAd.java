// Stand-in for the Moloco Ads SDK (com.moloco.sdk:moloco-sdk), which no reachable registry serves;
// the ad that the SDK's callbacks name (none is ever loaded here).
package com.moloco.sdk.publisher;

public interface MolocoAd {
    String getAdUnitId();
}
