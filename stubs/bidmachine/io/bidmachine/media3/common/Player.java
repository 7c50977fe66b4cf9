// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.common;

public interface Player {
    interface Listener {
        default void onPlayerError(PlaybackException error) {
        }

        default void onIsLoadingChanged(boolean isLoading) {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onVolumeChanged(float volume) {
        }

        default void onRenderedFirstFrame() {
        }

        default void onSeekProcessed() {
        }

        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onCues(java.util.List<io.bidmachine.media3.common.text.Cue> cues) {
        }

        default void onEvents(Player player, Events events) {
        }
    }

    /** The events of one round of listener calls, as flags; nothing plays, so none is sent. */
    final class Events {
        public final FlagSet flags;

        public Events(FlagSet flags) {
            this.flags = flags;
        }
    }

    /** The commands a player offers; nothing plays, so it offers none. */
    final class Commands {
    }

    final class PositionInfo {
    }
}
