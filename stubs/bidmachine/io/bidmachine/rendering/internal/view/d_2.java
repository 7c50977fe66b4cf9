// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: a view
// of its rendering engine under a shortened name. Only the static click step that the program's
// merged click holder calls; no ad is ever rendered, so the click does nothing.
package io.bidmachine.rendering.internal.view;

import android.view.View;

public class d_2 {
    public static void a(d_2 self, View view) {
    }

    public static void b(d_2 self, View view) {
    }
}
