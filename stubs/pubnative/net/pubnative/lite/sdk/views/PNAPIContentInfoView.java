// Stand-in for the PubNative (Verve HyBid) SDK (net.pubnative.lite.sdk), which no reachable
// registry serves: the ad's content-info view, with the SDK's shortened click steps that the
// program's merged click holders call. No HyBid ad is ever shown, so a click does nothing.
package net.pubnative.lite.sdk.views;

import android.view.View;

public class PNAPIContentInfoView {
    public static void a(PNAPIContentInfoView infoView, View view) {
    }

    public static void b(PNAPIContentInfoView infoView, View view) {
    }

    public static void c(PNAPIContentInfoView infoView, View view) {
    }
}
