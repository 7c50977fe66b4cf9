// Stand-in for the PubNative (Verve HyBid) SDK (net.pubnative.lite.sdk), which no reachable
// registry serves: the device information the SDK gathers, with its listener and the shortened
// step that the program's merged holders call. The SDK is never started, so nothing is gathered
// and no listener is told.
package net.pubnative.lite.sdk;

public class DeviceInfo {
    public interface Listener {
        void onInfoLoaded();
    }

    public static void a(DeviceInfo deviceInfo, String advertisingId, Boolean limitTracking) {
    }
}
