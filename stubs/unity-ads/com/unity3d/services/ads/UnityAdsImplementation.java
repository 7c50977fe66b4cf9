// Stand-in for the Unity Ads SDK's implementation (com.unity3d.services.ads.UnityAdsImplementation),
// which no reachable registry serves. Only the static step that the program's holders call (a, under
// its shortened name); the SDK is never started, so it tells the listener nothing.
package com.unity3d.services.ads;

import com.unity3d.ads.IUnityAdsLoadListener;

public class UnityAdsImplementation {
    public static void a(IUnityAdsLoadListener listener, String placementId) {
    }

    // The token step that app.dispatch4.DispatchRunnable5 calls; no token is ever made.
    public static void b(com.unity3d.ads.IUnityAdsTokenListener listener) {
    }
}
