// Stand-in for the Moloco Ads SDK (com.moloco.sdk:moloco-sdk), which no reachable registry serves;
// the Unity bridge's show callback. No ad is ever shown here, so it is never called.
package com.moloco.sdk.internal.unity_bridge;

public interface MolocoUnityShowCallback {
    void onAdClicked(String adUnitId);

    void onAdShowFailed(String adUnitId, String error);
}
