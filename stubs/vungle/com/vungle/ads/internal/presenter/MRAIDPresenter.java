// Stand-in for the Vungle (Liftoff Monetize) SDK's MRAID presenter (com.vungle.ads.internal.presenter),
// which no reachable registry serves. Only the static step that the program's holder calls; no ad
// is ever shown, so there is nothing to present.
// Also c, which app.dispatch4.ActionRunnable5 calls; a no-op.
package com.vungle.ads.internal.presenter;

public class MRAIDPresenter {
    public static void e(MRAIDPresenter presenter) {
    }

    public static void b(MRAIDPresenter presenter) {
    }

    public static void d(MRAIDPresenter presenter) {
    }

    public static void a(MRAIDPresenter presenter, long value) {
    }

    public static void c(MRAIDPresenter presenter) {
    }
}
