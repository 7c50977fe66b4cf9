// Stand-in for the Unity Ads SDK's load-operation state (com.unity3d.services.ads.operation.load),
// which no reachable registry serves. Only the type that the program's holders cast to and the
// static step that app.dispatch4.DispatchRunnable9 calls; nothing of the SDK is ever created, so it
// does nothing.
package com.unity3d.services.ads.operation.load;

public class LoadOperationState {

    public static void a(LoadOperationState state) {
    }

    // The step that reports a failed load (app.dispatch4.TaskRunnable8); no ad is ever loaded.
    public static void b(LoadOperationState state, com.unity3d.ads.UnityAds.UnityAdsLoadError error, String message) {
    }
}
