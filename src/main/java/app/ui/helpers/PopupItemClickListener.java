/*
 * Handles a click on the row at a fixed position in one of two adapters picked by mode. Mode 0
 * applies that row's entry to the player view unless the row is already selected, then dismisses
 * the player's popup window. Any other mode schedules the playlist item to play, closes the
 * playlist popup and shows the controls.
 */
package app.ui.helpers;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;
import com.welvelix.thvideoplayer.activity.PlaylistListenerAdapter;
import com.welvelix.thvideoplayer.activity.PlaylistPopupView;

import app.callback2.ForwardingCallback;

import playlist.PlayItemTask;
import com.welvelix.thvideoplayer.activity.PlaylistAdapter;

/**
 * Click listener for popup item views.
 */
public final class PopupItemClickListener implements android.view.View.OnClickListener {

    public final int mode;
    public final RecyclerView.Adapter adapter;
    public final int position;

    /**
     * The position is fixed at creation, and in mode 0 it indexes the adapter's array j, so it
     * must lie within that array's length.
     */
    public PopupItemClickListener(RecyclerView.Adapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View v) {
        switch (mode) {
            case 0: {
                StyledPlayerControlView.d_2 a = (StyledPlayerControlView.d_2) adapter;
                StyledPlayerControlView playerView = a.this$0;
                final int selectedIndex = a.k;
                // Clicking the already selected row only dismisses the popup.
                if (position != selectedIndex) {
                    StyledPlayerControlView.b(playerView,
                            a.j[position]);
                }
                playerView.k.dismiss();
                break;
            }
            default: {
                // Without an item listener or a popup listener, the click does nothing and nothing
                // is dismissed.
                PlaylistAdapter a = (PlaylistAdapter) adapter;
                PlaylistAdapter.ItemClickListener itemListener = a.listener;
                if (itemListener != null) {
                    // The item listener must be a ForwardingCallback whose target is a
                    // PlaylistPopupView, and that popup's callback must be a
                    // PlaylistListenerAdapter, or these casts throw.
                    PlaylistPopupView playlistPopupView = (PlaylistPopupView) ((ForwardingCallback) itemListener).target;
                    PlaylistPopupView.PlaylistCallback listener = playlistPopupView.callback;
                    if (listener != null) {
                        PlaylistListenerAdapter l =
                                (PlaylistListenerAdapter) listener;
                        // Play is posted 500 ms later on a Handler bound to the current thread's
                        // looper, while the popup is dismissed and the controls are shown at once.
                        new Handler().postDelayed(new PlayItemTask(l, position), 500L);
                        FullScreenVideoWidgetController controller = l.controller;
                        PlaylistPopupView playlistPopupViewInner = controller.playlistPopupView;
                        if (playlistPopupViewInner != null) {
                            playlistPopupViewInner.dismiss();
                        }
                        controller.showControls(true);
                    }
                }
                break;
            }
        }
    }
}
