// Stand-in for the Vungle (Liftoff Monetize) SDK's internal entry (com.vungle.ads.internal.VungleInternal),
// which no reachable registry serves. Only the static step that the program's holders call (a, under its
// shortened name); the SDK is never started, so no bid token is made and it does nothing.
package com.vungle.ads.internal;

import com.vungle.ads.BidTokenCallback;

public class VungleInternal {
    public static void a(BidTokenCallback callback, kotlin.Lazy encoder) {
    }
}
