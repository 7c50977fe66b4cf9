// Stand-in for the Unity Ads SDK's properties (com.unity3d.services.core.properties.SdkProperties),
// which no reachable registry serves: only the static step that tells an initialisation listener
// of a failed start, which the program's holder app.dispatch4.DeferredTask2 calls. Unity Ads is
// never started, so no listener is told anything.
package com.unity3d.services.core.properties;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class SdkProperties {
    public static void a(IUnityAdsInitializationListener listener, UnityAds.UnityAdsInitializationError error, String message) {
    }
}
