// Stand-in for a static step of AppLovin's AppLovinAdServiceImpl (com.applovin.impl.sdk) that the
// program's holder app.dispatch.RunnableDispatcher calls under a shortened name and that
// applovin-sdk 13.1.0 lacks (its own steps are private and named otherwise). Nothing of the SDK's
// internals is ever created, so it does nothing.
package com.applovin.impl.sdk;

import com.applovin.impl.p1_2;

public final class AppLovinAdServiceImplSteps {
    public static void d(AppLovinAdServiceImpl service, p1_2 presenter) {
    }
}
