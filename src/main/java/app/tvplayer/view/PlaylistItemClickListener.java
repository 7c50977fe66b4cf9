package app.tvplayer.view;

import app.callback2.ForwardingCallback;

import android.view.View;

import com.welvelix.thvideoplayer.activity.PlayerCallbacks;
import com.welvelix.thvideoplayer.activity.PlayerContract;
import com.welvelix.thvideoplayer.activity.PlaylistAdapter;
import com.welvelix.thvideoplayer.activity.PlaylistListenerAdapter;
import com.welvelix.thvideoplayer.activity.PlaylistPopupView;
import com.welvelix.thvideoplayer.activity.VideoControlsController;

import app.player.BaseVideoPlayManager;
import app.player.PlaybackQueue;

/**
 * Plays the playlist entry at index, closes the playlist popup and refreshes the controls.
 */
public final class PlaylistItemClickListener implements View.OnClickListener {

    public final PlaylistAdapter popup;
    public final int index;

    public PlaylistItemClickListener(PlaylistAdapter popup, int index) {
        this.popup = popup;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // Any link in this chain may be null; a missing one skips only the steps that depend on
        // it.
        PlaylistAdapter.ItemListener listener = popup.listener;
        if (listener != null) {
            PlaylistPopupView.Callback callback = ((PlaylistPopupView) ((ForwardingCallback) listener).target).callback;
            if (callback != null) {
                VideoControlsController controller = ((PlaylistListenerAdapter) callback).controller;
                PlayerContract.ControlCallback controlCallback = controller.controlCallback;
                if (controlCallback != null) {
                    BaseVideoPlayManager manager = ((PlayerCallbacks.PlayerControlListener) controlCallback).this$0;
                    PlaybackQueue queue = manager.queue;
                    boolean shuffled = queue.isShuffled();
                    int position = index;
                    // In shuffle mode the queue index is the position within the shuffle order
                    if (shuffled) {
                        queue.currentIndex = queue.shuffleOrder.indexOf(position);
                    } else {
                        queue.currentIndex = position;
                    }
                    // currentIndex is set before playAt, and playAt receives the unshuffled
                    // position in both modes.
                    manager.playAt(position);
                }
                // The popup is dismissed and controls refreshed even when no control callback is
                // set.
                PlaylistPopupView playlistPopupView = controller.playlistPopupView;
                if (playlistPopupView != null) {
                    playlistPopupView.dismiss();
                }
                controller.updateControls(true);
            }
        }
    }
}
