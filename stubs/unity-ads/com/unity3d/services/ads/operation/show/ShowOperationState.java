// Stand-in for the Unity Ads show-operation state (com.unity3d.services.ads.operation.show), which
// no reachable registry serves. Only the static step that the program's holder calls; Unity Ads is
// never started, so no ad is shown and it does nothing.
package com.unity3d.services.ads.operation.show;

public class ShowOperationState {
    public static void a(ShowOperationState state) {
    }

    public static void d(ShowOperationState state, com.unity3d.ads.UnityAds.UnityAdsShowCompletionState completionState) {
    }

    public static void b(ShowOperationState state, String message) {
    }

    // The step that reports a failed show (app.dispatch4.TaskRunnable9); no ad is ever shown.
    public static void c(ShowOperationState state, com.unity3d.ads.UnityAds.UnityAdsShowError error, String message) {
    }
}
