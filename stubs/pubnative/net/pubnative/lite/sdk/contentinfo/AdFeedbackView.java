// Stand-in for the PubNative (Verve HyBid) SDK (net.pubnative.lite.sdk), which no reachable
// registry serves: the ad feedback view, with the SDK's shortened step that the program's merged
// holders call. No HyBid ad is ever shown, so it does nothing.
package net.pubnative.lite.sdk.contentinfo;

public class AdFeedbackView {
    public static void a(AdFeedbackView view) {
    }
}
