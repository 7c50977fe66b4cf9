// Stand-in for the PubNative (Verve HyBid) SDK (net.pubnative.lite.sdk), which no reachable
// registry serves: the ad model, with the SDK's shortened content-info click steps that the
// program's merged click holders call. No HyBid ad is ever shown, so a click does nothing.
package net.pubnative.lite.sdk.models;

import android.view.View;

import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

public class Ad {
    public static void a(PNAPIContentInfoView infoView, View view) {
    }

    public static void b(ContentInfoIconAction action, View view) {
    }

    public static void c(ContentInfoIconAction action, View view) {
    }

    public static void d(ContentInfoIconAction action, View view) {
    }
}
