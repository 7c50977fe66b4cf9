// Stand-in for a static step of AppLovin's MaxFullscreenAdImpl (com.applovin.impl.mediation.ads)
// that the program's holder app.dispatch4.DispatchRunnable4 calls under a shortened name and that
// applovin-sdk 13.1.0 lacks (its own steps are private and named otherwise); nothing of the SDK's
// internals is ever created, so it does nothing.
package com.applovin.impl.mediation.ads;

public final class MaxFullscreenAdImplSteps {
    public static void i(MaxFullscreenAdImpl ad) {
    }
}
