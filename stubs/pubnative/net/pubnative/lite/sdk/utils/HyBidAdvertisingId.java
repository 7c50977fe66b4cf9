// Stand-in for the PubNative (Verve HyBid) SDK's advertising-id reader
// (net.pubnative.lite.sdk.utils.HyBidAdvertisingId), which no reachable registry serves. The SDK is
// never started, so no id is read and no listener hears of one.
package net.pubnative.lite.sdk.utils;

public class HyBidAdvertisingId {
    public interface Listener {
        void onHyBidAdvertisingIdFinish(String advertisingId, Boolean limitTracking);
    }

    public static void a(Listener listener, String advertisingId, boolean limitTracking) {
    }
}
