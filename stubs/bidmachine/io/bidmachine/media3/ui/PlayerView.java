// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: its
// bundled media player's view. Only the view type and the static steps that the program's holders
// call; nothing plays, so nothing is drawn.
package io.bidmachine.media3.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {
    public PlayerView(Context context) {
        super(context);
    }

    /** Shows an artwork bitmap; there is no player, so nothing changes. */
    public static void a(PlayerView view, Bitmap bitmap) {
    }

    /** The surface holder of the player view. */
    public static final class d_2 {
        public static void b(d_2 self, SurfaceView surfaceView, Runnable runnable) {
        }
    }
}
