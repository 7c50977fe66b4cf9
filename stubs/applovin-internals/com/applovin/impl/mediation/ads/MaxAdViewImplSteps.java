// Stand-in for static steps of AppLovin's MaxAdViewImpl (com.applovin.impl.mediation.ads) that the
// program's holders call under shortened names and that applovin-sdk 13.1.0 lacks (its own steps
// are private and named otherwise). Only the steps that app.dispatch4.DispatchRunnable9 (n) and
// com.applovin.impl.mediation.ads d_2 (m), g_2 (n with an ad unit) and f_2 (o) call; nothing of
// the SDK's internals is ever created, so it does nothing.
// Also k, which app.dispatch4.ActionRunnable5 and com.applovin.impl.mediation.ads.c_2 call, and m with two arguments, which
// dispatch.DelegatingRunnable calls; no-ops.
package com.applovin.impl.mediation.ads;

public final class MaxAdViewImplSteps {
    public static void n(MaxAdViewImpl view) {
    }

    public static void m(MaxAdViewImpl view, Object adUnit) {
    }

    public static void m(MaxAdViewImpl view, Object first, Object second) {
    }

    public static void n(MaxAdViewImpl view, Object adUnit) {
    }

    public static void o(MaxAdViewImpl view) {
    }

    public static void k(MaxAdViewImpl view) {
    }
}
