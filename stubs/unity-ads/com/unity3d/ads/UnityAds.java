// Stand-in for the Unity Ads SDK's entry point (com.unity3d.ads.UnityAds), which no reachable
// registry serves. Only the show-completion state that the program's holder app.dispatch4.TaskRunnable6
// hands on; Unity Ads is never started, so no ad is shown and no state is ever reported.
package com.unity3d.ads;

public final class UnityAds {
    public enum UnityAdsShowCompletionState {
        SKIPPED,
        COMPLETED
    }

    // The reasons of a failed start and of a failed show, which the program's holders
    // (app.dispatch4.DeferredTask2, DelayedActionTask, TaskRunnable8) only pass on; none is ever reported.
    public enum UnityAdsInitializationError {
    }

    public enum UnityAdsShowError {
    }

    public enum UnityAdsLoadError {
    }
}
