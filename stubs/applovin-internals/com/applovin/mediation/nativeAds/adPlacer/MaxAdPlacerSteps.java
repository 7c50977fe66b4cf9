// Stand-in for a static step of AppLovin's MaxAdPlacer (com.applovin.mediation.nativeAds.adPlacer)
// that the program's holder app.tasks4.BackgroundTask calls under a shortened name, a, with a
// position; applovin-sdk 13.1.0 keeps that step private (MaxAdPlacer.a(int)). Also c, which
// app.dispatch4.TaskRunnable7 calls. No ad placer is ever created, so they do nothing.
package com.applovin.mediation.nativeAds.adPlacer;

public final class MaxAdPlacerSteps {
    public static void a(MaxAdPlacer placer, int position) {
    }

    public static void c(MaxAdPlacer placer) {
    }
}
