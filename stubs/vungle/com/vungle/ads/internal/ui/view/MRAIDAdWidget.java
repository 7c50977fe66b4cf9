// Stand-in for the Vungle (Liftoff Monetize) SDK's MRAID ad view
// (com.vungle.ads.internal.ui.view.MRAIDAdWidget), which no reachable registry serves. Only the
// static touch step that the program's holder calls (a RelativeLayout, as the holder casts it); no
// ad view is ever created.
package com.vungle.ads.internal.ui.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class MRAIDAdWidget extends RelativeLayout {
    public MRAIDAdWidget(Context context) {
        super(context);
    }

    public static boolean a(MRAIDAdWidget widget, View view, MotionEvent event) {
        return false;
    }
}
