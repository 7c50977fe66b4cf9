// Stand-in for the Moloco Ads SDK (com.moloco.sdk:moloco-sdk), which no reachable registry serves;
// the Unity bridge's load callback. No ad is ever loaded here, so it is never called.
package com.moloco.sdk.internal.unity_bridge;

public interface MolocoUnityLoadCallback {
    void onAdLoadFailed(String adUnitId, String error);
}
