/*
 * On a click, when a player exists and reports command 29 available, a builder chain rebuilds its
 * current track selection parameters, applies them, and dismisses the popup. Otherwise the click
 * does nothing, and the popup also stays open.
 */
package app.ui.helpers;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import cp.e0_2;

import hn.m2_2;

/**
 * Updates the player's track selection parameters and dismisses the popup.
 */
public final class TrackDisableClickListener implements android.view.View.OnClickListener {

    public final StyledPlayerControlView.i_2 owner;

    public TrackDisableClickListener(StyledPlayerControlView.i_2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View clicked) {
        StyledPlayerControlView playerView = owner.this$0$;
        m2_2 player = playerView.h0;
        if (player != null && player.isCommandAvailable(29)) {
            e0_2 params = playerView.h0.getTrackSelectionParameters();
            playerView.h0
                    .c(params.a().b(3).d().a());
            playerView.k.dismiss();
        }
    }
}
