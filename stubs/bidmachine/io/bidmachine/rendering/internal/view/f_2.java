// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: a view
// of its rendering engine under a shortened name. Only the static step that the program's merged
// holder app.ui.listener.BackgroundTask calls with a broken-creative report; no ad is ever
// rendered, so it does nothing.
package io.bidmachine.rendering.internal.view;

import io.bidmachine.rendering.model.BrokenCreativeEvent;

public class f_2 {
    public static void d(f_2 self, BrokenCreativeEvent event) {
    }
}
