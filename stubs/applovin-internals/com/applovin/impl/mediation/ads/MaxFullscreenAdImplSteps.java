// Stand-in for a static step of AppLovin's MaxFullscreenAdImpl (com.applovin.impl.mediation.ads)
// that the program's holders app.dispatch4.DispatchRunnable4 (i) and app.dispatch.DispatchRunnable (b) and com.applovin.impl.mediation.ads.i_2 (c) and l_2 (m) and app.dispatch4.TaskRunnable6 (f), DispatchTask (b), DispatchRunnable6 (f, with the ad's listener) and TaskRunnable5 (e) call under a shortened name and that
// applovin-sdk 13.1.0 lacks (its own steps are private and named otherwise); nothing of the SDK's
// internals is ever created, so it does nothing.
// Also d with the ad's listener (MaxFullscreenAdImpl.b, protected in the SDK), for ActionRunnable5,
// and e with the ad and a string, for ActionRunnable7; c with two strings and an activity, for
// app.callback2.ActionTaskA.
package com.applovin.impl.mediation.ads;

public final class MaxFullscreenAdImplSteps {
    public static void i(MaxFullscreenAdImpl ad) {
    }

    public static void b(Object listener, com.applovin.mediation.MaxAd ad) {
    }

    public static void b(MaxFullscreenAdImpl ad, String value) {
    }

    public static void c(MaxFullscreenAdImpl ad, String adUnitId) {
    }

    public static void c(MaxFullscreenAdImpl ad, String value, String otherValue, android.app.Activity activity) {
    }

    public static void m(MaxFullscreenAdImpl ad) {
    }

    public static void f(MaxFullscreenAdImpl ad, String value) {
    }

    public static void f(Object listener, com.applovin.impl.t2_2 ad) {
    }

    // listener: the ad's listener wrapper (MaxFullscreenAdImpl.b, protected in the SDK).
    public static void e(Object listener, com.applovin.mediation.MaxAd ad) {
    }

    public static void d(Object listener) {
    }

    public static void e(MaxFullscreenAdImpl ad, String value) {
    }
}
