/*
 * Forwards touch events on a RelativeLayout-based view to one of two static handlers, picked by
 * kind. A non-zero kind treats the layout as an MRAIDAdWidget, and kind 0 treats it as a w3_2.
 */
package app.dispatch4;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.inmobi.media.w3_2;
import com.vungle.ads.internal.ui.view.MRAIDAdWidget;

public final class LayoutTouchListener implements View.OnTouchListener {
    public final RelativeLayout layout;
    public final int kind;

    public LayoutTouchListener(RelativeLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.kind != 0) {
            // The layout field must hold the subclass that matches the kind, or the cast fails on
            // the first touch.
            return MRAIDAdWidget.a((MRAIDAdWidget) this.layout, view, motionEvent);
        }
        return w3_2.a((w3_2) this.layout, view, motionEvent);
    }
}
