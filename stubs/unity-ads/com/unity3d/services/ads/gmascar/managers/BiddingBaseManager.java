// Stand-in for a Unity Ads SDK type, which no reachable registry serves. Only what the program's
// holders name and call; nothing of the SDK is ever created, so it does nothing.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public static void a(BiddingBaseManager self, com.unity3d.services.ads.gmascar.models.BiddingSignals signals) {
    }

    public static void b(BiddingBaseManager self, String token) {
    }
}
