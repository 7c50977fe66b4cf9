// Stand-in for the Vungle (Liftoff Monetize) SDK's ad loader (com.vungle.ads.internal.load), which
// no reachable registry serves. Only the static step that the program's holder calls; no ad is ever
// loaded, so it does nothing.
package com.vungle.ads.internal.load;

public class BaseAdLoader {
    public static void a(BaseAdLoader loader) {
    }
}
