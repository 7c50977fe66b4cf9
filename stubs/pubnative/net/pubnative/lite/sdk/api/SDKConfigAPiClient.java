// Stand-in for the PubNative (Verve HyBid) SDK's configuration client
// (net.pubnative.lite.sdk.api.SDKConfigAPiClient), which no reachable registry serves. Only the
// listener type that the program's holder implements; no configuration is ever fetched.
package net.pubnative.lite.sdk.api;

public class SDKConfigAPiClient {
    public interface AtomConfigListener {
        void onAtomValueFetched(Boolean value);
    }
}
