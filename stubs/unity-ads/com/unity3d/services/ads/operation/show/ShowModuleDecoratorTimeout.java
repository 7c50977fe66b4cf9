// Stand-in for the Unity Ads SDK's show-timeout decorator (com.unity3d.services.ads.operation.show),
// which no reachable registry serves: only the static step that reports a failed show, which the
// program's holder app.dispatch4.DelayedActionTask calls. Unity Ads is never started, so nothing
// is reported.
package com.unity3d.services.ads.operation.show;

import com.unity3d.ads.UnityAds;

public final class ShowModuleDecoratorTimeout {
    public static void a(ShowOperationState state, UnityAds.UnityAdsShowError error, String message) {
    }
}
