// Stand-in for an outside media player's listener (under the lost name that the program's holder
// app.callback2.TaggedCallback gives it; the names do not tell its product): told the player's new
// state through the player's listener set. Nothing in the tree registers one, so none is told.
package playback;

import playerstate.PlayerState;

public interface PlaybackListener {
    void onPlayerStateChanged(PlayerState state);
}
