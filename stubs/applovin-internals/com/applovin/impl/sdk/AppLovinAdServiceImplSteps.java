// Stand-in for a static step of AppLovin's AppLovinAdServiceImpl (com.applovin.impl.sdk) that the
// program's holders app.dispatch.RunnableDispatcher (d), app.dispatch4.TaskRunnable9 (g) and
// TaskRunnable5 (f) call under shortened names and that applovin-sdk 13.1.0 lacks (its own steps are
// private and named otherwise). Nothing of the SDK's internals is ever created, so it does nothing.
package com.applovin.impl.sdk;

import com.applovin.impl.p1_2;

public final class AppLovinAdServiceImplSteps {
    public static void d(AppLovinAdServiceImpl service, p1_2 presenter) {
    }

    public static void g(AppLovinAdServiceImpl service, com.applovin.sdk.AppLovinAd ad, com.applovin.sdk.AppLovinAdLoadListener listener) {
    }

    public static void f(com.applovin.sdk.AppLovinAdLoadListener listener, com.applovin.impl.sdk.ad.b_2 ad) {
    }
}
