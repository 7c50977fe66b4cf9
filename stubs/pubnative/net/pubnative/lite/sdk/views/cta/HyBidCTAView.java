// Stand-in for the PubNative (Verve HyBid) SDK (net.pubnative.lite.sdk), which no reachable
// registry serves: the ad's call-to-action view, with the SDK's shortened click steps that the
// program's merged click holders call. No HyBid ad is ever shown, so a click does nothing.
package net.pubnative.lite.sdk.views.cta;

import android.view.View;

public class HyBidCTAView {
    public static void a(HyBidCTAView ctaView, View view) {
    }

    public static void b(HyBidCTAView ctaView, View view) {
    }
}
