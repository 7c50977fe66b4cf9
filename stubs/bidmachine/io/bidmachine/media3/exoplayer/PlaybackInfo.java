// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// The playback snapshot of its embedded media player, with only the state that the program's
// merged holder app.callback.DispatchingListener hands to a player listener; nothing plays, so
// none is made.
package io.bidmachine.media3.exoplayer;

public final class PlaybackInfo {
    public final int playbackState;

    public PlaybackInfo(int playbackState) {
        this.playbackState = playbackState;
    }
}
