// Stand-in for the PubNative (Verve HyBid) SDK (net.pubnative.lite.sdk), which no reachable
// registry serves: the video ad's end card, with the SDK's shortened steps that the program's
// merged holders call. No HyBid ad is ever shown, so they do nothing.
package net.pubnative.lite.sdk.views.endcard;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class HyBidEndCardView extends FrameLayout {
    public HyBidEndCardView(Context context) {
        super(context);
    }

    public static void a(HyBidEndCardView endCard, View view) {
    }

    public static void c(HyBidEndCardView endCard, View view) {
    }

    public static void e(HyBidEndCardView endCard) {
    }
}
