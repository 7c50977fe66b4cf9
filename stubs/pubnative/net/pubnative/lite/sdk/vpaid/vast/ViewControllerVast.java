// Stand-in for the PubNative (Verve HyBid) SDK's VAST video controller
// (net.pubnative.lite.sdk.vpaid.vast.ViewControllerVast), which no reachable registry serves. Only
// the static click steps that the program's holders call; no VAST ad is ever shown, so none runs.
package net.pubnative.lite.sdk.vpaid.vast;

import android.view.View;

public class ViewControllerVast {
    public static void a(ViewControllerVast controller, View view) {
    }

    public static void c(ViewControllerVast controller, View view) {
    }

    public static void d(ViewControllerVast controller) {
    }

    public static void i(ViewControllerVast controller, View view) {
    }

    public static void j(ViewControllerVast controller, View view) {
    }
}
