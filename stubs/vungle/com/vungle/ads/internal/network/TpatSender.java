// Stand-in for the Vungle (Liftoff Monetize) SDK's tracking-pixel sender
// (com.vungle.ads.internal.network.TpatSender), which no reachable registry serves. Nothing of the
// SDK is ever created and no tracking URL is ever requested.
package com.vungle.ads.internal.network;

public class TpatSender {
    public static void b(TpatSender self, String url, String eventId) {
    }

    public static void a(TpatSender self, String url) {
    }
}
