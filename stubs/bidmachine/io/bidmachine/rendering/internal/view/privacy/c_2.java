// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// rendering engine's privacy-sheet click steps under their shortened name, with the step that the
// program's merged click holders call (d, and c, which app.qrscan.MultiClickListener calls with the
// sheet's click action). No ad is rendered, so a click does nothing.
package io.bidmachine.rendering.internal.view.privacy;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class c_2 {
    private c_2() {
    }

    public static void d(Function0 onClick, View view) {
    }

    public static void c(Object action, View view) {
    }
}
