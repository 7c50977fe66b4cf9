// Stand-in for the Unity Ads SDK's token listener (com.unity3d.ads.IUnityAdsTokenListener), which no
// reachable registry serves. Only the callback that the program's holder implements; the SDK is never
// started, so no token is ever made.
package com.unity3d.ads;

public interface IUnityAdsTokenListener {
    void onUnityAdsTokenReady(String token);
}
