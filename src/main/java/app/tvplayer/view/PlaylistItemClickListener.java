/*
 * Handles a tap on a playlist popup row by walking from the adapter's listener through the popup
 * callback to the full-screen controller and its player listener, then to the presenter that owns
 * the play queue. It sets the queue index for the tapped position, starts playback there, closes
 * the popup and shows the controls again.
 */
package app.tvplayer.view;

import app.callback2.ForwardingCallback;

import android.view.View;

import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;
import com.welvelix.thvideoplayer.activity.PlaylistAdapter;
import com.welvelix.thvideoplayer.activity.PlaylistListenerAdapter;
import com.welvelix.thvideoplayer.activity.PlaylistPopupView;

import app.player.ui.CastPlayPresenter;
import app.player.ui.ControlsHandler;
import app.video.PlayOrder;

public final class PlaylistItemClickListener implements View.OnClickListener {

    public final PlaylistAdapter popup;
    public final int index;

    public PlaylistItemClickListener(PlaylistAdapter popup, int index) {
        this.popup = popup;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        PlaylistAdapter.ItemClickListener listener = popup.listener;
        // Each link is null-checked; a missing listener or popup callback makes the tap do nothing
        // at all.
        if (listener != null) {
            PlaylistPopupView.PlaylistCallback callback = ((PlaylistPopupView) ((ForwardingCallback) listener).target).callback;
            if (callback != null) {
                FullScreenVideoWidgetController controller = ((PlaylistListenerAdapter) callback).controller;
                ControlsHandler controlCallback = controller.playerListener;
                // Without a player listener nothing is played, but the popup is still dismissed
                // and the controls shown.
                if (controlCallback != null) {
                    CastPlayPresenter manager = ((CastPlayPresenter.SeekListener) controlCallback).presenter;
                    PlayOrder queue = manager.playlist;
                    boolean shuffled = queue.isRandomMode();
                    int position = index;
                    // In shuffle mode the queue index is the position within the shuffle order
                    if (shuffled) {
                        // Example: with shuffle order [2, 0, 1], tapping row 0 sets the queue
                        // index to 1, the slot where 0 sits.
                        queue.index = queue.order.indexOf(position);
                    } else {
                        queue.index = position;
                    }
                    // index is set before playVideoAtIndex, and playAt receives the unshuffled
                    // position in both modes.
                    manager.playVideoAtIndex(position);
                }
                PlaylistPopupView playlistPopupView = controller.playlistPopupView;
                if (playlistPopupView != null) {
                    playlistPopupView.dismiss();
                }
                controller.showControls(true);
            }
        }
    }
}
