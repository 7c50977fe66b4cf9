package widgetclicks;

import android.view.View;

import com.welvelix.thvideoplayer.floating.FloatingActionListener;
import com.welvelix.thvideoplayer.floating.FloatingVideoWidgetController;

/**
 * The close button of the floating player: the window's action callback dismisses the window,
 * which releases the player.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final FloatingVideoWidgetController controller;

    public CloseClickListener(FloatingVideoWidgetController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        ((FloatingActionListener.FloatingActionCallback) controller.host.outer.videoPlayerDelegate).dismiss();
    }
}
