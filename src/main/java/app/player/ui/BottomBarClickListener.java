/*
 * Handles a click on the bottom control bar by reaching through the bar's listener to its
 * FullScreenVideoWidgetController. It asks the seek listener's controller to update the controls,
 * then restarts the auto-hide timer; nothing happens if the bar has no listener.
 */
package app.player.ui;

import android.view.View;

import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController.VideoPlayerBottomBarListener;
import com.welvelix.thvideoplayer.activity.VideoBottomBarView;
import app.player.ui.CastPlayPresenter.SeekListener;

/**
 * Listener for bottom control bar view clicks.
 */
public final class BottomBarClickListener implements View.OnClickListener {
    public final VideoBottomBarView bottomBar;

    public BottomBarClickListener(VideoBottomBarView bottomBar) {
        this.bottomBar = bottomBar;
    }

    @Override
    public void onClick(View v) {
        // The bar's listener field is cast to VideoPlayerBottomBarListener, so a listener of any
        // other type throws ClassCastException.
        VideoPlayerBottomBarListener listener =
                (VideoPlayerBottomBarListener) bottomBar.listener;
        if (listener != null) {
            FullScreenVideoWidgetController controller = listener.controller;
            SeekListener seekListener = (SeekListener) controller.playerListener;
            if (seekListener != null) {
                seekListener.controller.updateControls(true, true);
            }
            // Runs even when no seek listener is set, so every click on a bar with a listener
            // pushes back auto-hide.
            controller.scheduleAutoHide();
        }
    }
}
