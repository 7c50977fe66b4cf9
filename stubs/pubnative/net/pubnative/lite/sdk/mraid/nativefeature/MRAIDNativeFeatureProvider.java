// Stand-in for the PubNative (Verve HyBid) SDK's MRAID native-feature provider
// (net.pubnative.lite.sdk.mraid.nativefeature), which no reachable registry serves. Only the static
// step that the program's holder calls; no MRAID ad is shown, so it does nothing.
package net.pubnative.lite.sdk.mraid.nativefeature;

public class MRAIDNativeFeatureProvider {
    public static void b(MRAIDNativeFeatureProvider provider, String url) {
    }
}
