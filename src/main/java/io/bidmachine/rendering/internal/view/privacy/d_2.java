/*
 * Click listener that passes the click to one of two static handlers on the FrameLayout it holds.
 * Action 0 treats the layout as the privacy view b_2, and any other action treats it as a
 * HyBidEndCardView, so the layout's type must match the action.
 */
package io.bidmachine.rendering.internal.view.privacy;

import android.view.View;
import android.widget.FrameLayout;

import net.pubnative.lite.sdk.views.endcard.HyBidEndCardView;

public final class d_2 implements View.OnClickListener {

    public final FrameLayout b;

    public final int a;

    public d_2(FrameLayout layout, int action) {
        this.a = action;
        this.b = layout;
    }

    // Forwards the click to the handler selected by the action index.
    @Override
    public final void onClick(View view) {
        switch (this.a) {
            case 0:
                b_2.c((b_2) b, view);
                break;
            default:

                HyBidEndCardView.c((HyBidEndCardView) b, view);
            }
    }
}
