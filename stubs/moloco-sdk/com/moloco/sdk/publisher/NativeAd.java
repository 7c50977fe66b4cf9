// Stand-in for the Moloco Ads SDK (com.moloco.sdk:moloco-sdk), which no reachable registry serves;
// a native ad. Nothing in this stand-in creates one, so no ad ever loads or is clicked.
package com.moloco.sdk.publisher;

public interface NativeAd extends AdLoad {
    void handleGeneralAdClick();
}
