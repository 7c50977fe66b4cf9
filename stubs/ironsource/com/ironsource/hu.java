// Stand-in for an ironSource (Unity LevelPlay) SDK internal type (com.ironsource, under a shortened
// name), which no reachable registry serves. Only the static step that the program's holder
// app.dispatch4.DispatchRunnable8 calls; nothing of the SDK is ever created, so it does nothing.
package com.ironsource;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;

public class hu {
    public static void c(TestSuiteActivity activity, LevelPlayBannerAdView bannerView) {
    }
}
