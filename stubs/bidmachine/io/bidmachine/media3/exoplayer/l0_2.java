// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// The embedded media player's steps that tell a player listener of a change (under a shortened
// name), with only those that the program's holders call; nothing plays, so no listener is told
// anything.
package io.bidmachine.media3.exoplayer;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.TrackSelectionParameters;

public class l0_2 {
    public static void c(g1_2 playbackInfo, Player.Listener listener) {
    }

    public static void h(g1_2 playbackInfo, Player.Listener listener) {
    }

    public static void k(TrackSelectionParameters parameters, Player.Listener listener) {
    }

    public static void n(g1_2 playbackInfo, Player.Listener listener) {
    }

    public static void r(g1_2 playbackInfo, Player.Listener listener) {
    }

    public static void x(Player.Listener listener) {
    }

    public static void B(l0_2 player, Player.Listener listener, io.bidmachine.media3.common.FlagSet flags) {
    }

    public static void p(io.bidmachine.media3.common.MediaMetadata metadata, Player.Listener listener) {
    }

    public static void u(l0_2 player, ExoPlayerImplInternal.PlaybackInfoUpdate update) {
    }

    public static void A(l0_2 player, Player.Listener listener) {
    }

    public static class d_2 {
        public static void c(io.bidmachine.media3.common.text.CueGroup cues, Player.Listener listener) {
        }

        public static void g(java.util.List<?> cues, Player.Listener listener) {
        }
    }
}
