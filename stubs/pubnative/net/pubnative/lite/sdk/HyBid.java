// Stand-in for the PubNative (Verve HyBid) SDK entry (net.pubnative.lite.sdk.HyBid), which no
// reachable registry serves. The SDK is never started; a fetched setting is dropped.
package net.pubnative.lite.sdk;

public class HyBid {
    public static void a(Boolean value) {
    }

    public static void c(String value) {
    }

    /** Told when the SDK has started; the SDK is never started here. */
    public interface InitialisationListener {
    }

    public static void b(String appToken, InitialisationListener listener) {
    }
}
