// Stand-in for the Verve (PubNative) HyBid SDK, which no reachable registry serves: a request that
// its HTTP client keeps for later, as a type only, which the program's holder
// app.dispatch4.ActionRunnable5 hands to PNHttpClient.a. Nothing of the SDK is ever created.
package net.pubnative.lite.sdk.network;

public class PendingRequest {
}
