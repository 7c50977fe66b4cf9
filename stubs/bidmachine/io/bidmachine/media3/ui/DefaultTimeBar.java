// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// The time bar of its embedded player's controls, with only the static step that the program's
// holder app.dispatch4.ActionRunnable calls, and the fields that app.ui.helpers.ViewRefreshTask sets
// for minimal mode (seek bounds a, scrubber scaling animator E, scrubber scale F, scrubber padding
// flag G; private in the library); no player view is ever shown, so it does nothing.
package io.bidmachine.media3.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public class DefaultTimeBar extends View {
    public final Rect a = new Rect();
    public final ValueAnimator E = new ValueAnimator();
    public float F;
    public boolean G;

    public DefaultTimeBar(Context context) {
        super(context);
    }

    public static void a(DefaultTimeBar self) {
    }
}
