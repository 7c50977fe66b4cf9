// Stand-in for the Vungle (Liftoff Monetize) SDK's ad-metadata fetch callback (com.vungle.ads.internal.load),
// which no reachable registry serves. Only the static step that the program's holder
// app.dispatch4.BackgroundTask calls; no ad is ever loaded, so it does nothing.
package com.vungle.ads.internal.load;

public class DefaultAdLoader$fetchAdMetadata$1 {
    public static void a(DefaultAdLoader loader, Throwable error) {
    }

    /** The metadata response step that app.ads.DeferredTask calls; it does nothing. */
    public static void b(DefaultAdLoader loader, com.vungle.ads.internal.model.Placement placement,
            com.vungle.ads.internal.network.Response response) {
    }
}
