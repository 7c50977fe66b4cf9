// Stand-in for a static step of AppLovin's AppLovinFullscreenActivity (com.applovin.adview) that
// the program's holder app.dispatch.RunnableDispatcher calls under a shortened name and that
// applovin-sdk 13.1.0 lacks (its own step is private and named otherwise). Nothing of the SDK's
// internals is ever created, so it does nothing.
package com.applovin.adview;

public final class AppLovinFullscreenActivitySteps {
    public static void b(AppLovinFullscreenActivity activity, Long value) {
    }
}
