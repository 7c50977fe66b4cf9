/*
 * On a click, copies the player's current track selection parameters into a builder. It adds an
 * override built from the held track group and the option's list, passes a value read from the
 * option to f, and applies the result. It then reports the option's string to the owner and
 * dismisses the owner's popup.
 */
package app.ui.helpers;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import cp.d0_2;
import cp.e0_2;

import hn.m2_2;

import ho.y0_2;

/**
 * Click listener for track selection options.
 */
public final class TrackOptionClickListener implements android.view.View.OnClickListener {

    public final StyledPlayerControlView.k_2 owner;
    public final m2_2 player;
    public final y0_2 trackGroup;
    public final StyledPlayerControlView.j_2 option;

    public TrackOptionClickListener(
            StyledPlayerControlView.k_2 owner, m2_2 player,
            y0_2 trackGroup, StyledPlayerControlView.j_2 option) {
        this.owner = owner;
        this.player = player;
        this.trackGroup = trackGroup;
        this.option = option;
    }

    @Override
    public void onClick(android.view.View clicked) {
        m2_2 player = this.player;
        // Without that command nothing changes, the owner is not told, and the popup stays open.
        if (!player.isCommandAvailable(29)) {
            return;
        }
        e0_2 current = player.getTrackSelectionParameters();
        e0_2.a_2 builder = current.a();
        StyledPlayerControlView.j_2 opt = option;
        ar.y0_2 overrideList = ar.b0_2.q(opt.b);
        y0_2 group = trackGroup;
        player.c(builder.e(new d0_2(group, overrideList))
                .f(opt.a.b.c).a());
        String selectionValue = opt.c;
        StyledPlayerControlView.k_2 o = owner;
        o.onTrackSelection(selectionValue);
        o.this$0.k.dismiss();
    }
}
