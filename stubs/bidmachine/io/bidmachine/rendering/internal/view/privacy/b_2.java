// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: an
// internal view of the rendering engine's privacy sheet under its shortened name, with the click
// step that the program's merged click holders call. No ad is rendered, so a click does nothing.
package io.bidmachine.rendering.internal.view.privacy;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class b_2 extends FrameLayout {
    private b_2(Context context) {
        super(context);
    }

    public static void c(b_2 privacyView, View view) {
    }
}
