// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: its
// bundled media player's control view. Only the view type and the static click step that the
// program's merged click holder calls; nothing plays, so the click does nothing.
package io.bidmachine.media3.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class PlayerControlView extends FrameLayout {
    public PlayerControlView(Context context) {
        super(context);
    }

    /** A click on one of the controls; there is no player, so nothing changes. */
    public static void b(PlayerControlView self, View view) {
    }

    /** A settings-list row of the control view under its shortened name; its click changes nothing. */
    public static final class h_2 {
        private h_2() {
        }

        public static void e(h_2 row, View view) {
        }
    }

    /** Another settings-list row of the control view under its shortened name (the program's holder
     *  app.ui.ViewClickListener clicks it); its click changes nothing. */
    public static final class e_2 {
        private e_2() {
        }

        public static void c(e_2 row, View view) {
        }
    }
}
