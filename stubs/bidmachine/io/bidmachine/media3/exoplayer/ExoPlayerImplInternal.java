// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.exoplayer;

public final class ExoPlayerImplInternal {
    private ExoPlayerImplInternal() {
    }

    public interface PlaybackInfoUpdateListener {
        void onPlaybackInfoUpdate(PlaybackInfoUpdate update);
    }

    public static final class PlaybackInfoUpdate {
    }

    /** One of its internal suppliers; with nothing to play, it supplies nothing. */
    public static Object a(ExoPlayerImplInternal internal) {
        return null;
    }

    /** Its media period factory step; with nothing to play, no period is built. */
    public static u0_2 b(ExoPlayerImplInternal internal, v0_2 info, long offset) {
        return null;
    }

    /** Its step that delivers a player message; with nothing to play, none is delivered. */
    public static void c(ExoPlayerImplInternal internal, PlayerMessage message) {
    }
}
