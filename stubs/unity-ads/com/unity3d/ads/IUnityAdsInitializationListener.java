// Stand-in for the Unity Ads initialisation listener (com.unity3d.ads), which no reachable registry
// serves. Only the callback that the program's holder calls; Unity Ads is never started, so no
// listener hears from it.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();
}
