// Stand-in for the PubNative (Verve HyBid) SDK's location manager (net.pubnative.lite.sdk.location),
// which no reachable registry serves. Only what the program's holders call; the SDK is never
// started, so no location is asked for and there are no updates to stop.
package net.pubnative.lite.sdk.location;

public class HyBidLocationManager {
    public static void a(HyBidLocationManager manager) {
    }

    public void stopLocationUpdates() {
    }
}
