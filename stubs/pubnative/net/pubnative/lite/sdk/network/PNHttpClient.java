// Stand-in for the Verve (PubNative) HyBid SDK's HTTP client (net.pubnative.lite.sdk.network
// .PNHttpClient), which no reachable registry serves, with only the static step a that the
// program's holder app.dispatch4.ActionRunnable5 calls with a pending request. Nothing of the SDK
// is ever created, so no request is sent.
package net.pubnative.lite.sdk.network;

public class PNHttpClient {
    public static void a(PendingRequest request) {
    }
}
