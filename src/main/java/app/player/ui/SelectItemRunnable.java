package app.player.ui;

import app.video.BaseVideoPlayManagerImpl;
import app.video.PlayOrder;
import com.welvelix.thvideoplayer.activity.PlaylistListenerAdapter;

/**
 * Does nothing when no player listener is attached.
 */
public final class SelectItemRunnable implements Runnable {
    public final PlaylistListenerAdapter adapter;
    public final int position;

    public SelectItemRunnable(PlaylistListenerAdapter playlistListenerAdapter, int i2) {
        this.adapter = playlistListenerAdapter;
        this.position = i2;
    }

    @Override
    public final void run() {
        ControlsHandler controlsHandler = this.adapter.controller.playerListener;
        if (controlsHandler != null) {
            BaseVideoPlayManagerImpl manager = ((CastPlayPresenter.SeekListener) controlsHandler).presenter;
            PlayOrder playOrder = manager.playlist;
            boolean shuffle = playOrder.isRandomMode();
            int position = this.position;
            // in shuffle mode the current index points into the shuffled list
            if (shuffle) {
                // In shuffle mode, indexOf gives the slot in the shuffled order, and -1 if the
                // position is absent. For example, order [2,0,1] with position 0 gives
                // index 1. playVideoAtIndex still takes the raw position.
                playOrder.index = playOrder.order.indexOf(position);
            } else {
                playOrder.index = position;
            }
            manager.playVideoAtIndex(position);
        }
    }
}
