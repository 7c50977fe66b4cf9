// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: a step of
// its embedded player under a shortened name, which the program's holders call; nothing plays, so
// no listener is told anything.
package io.bidmachine.media3.exoplayer;

import io.bidmachine.media3.common.Player;

public final class s_2 {
    private s_2() {
    }

    public static void x(Player.Listener listener) {
    }

    public static void c(z_2 state, Player.Listener listener) {
    }

    public static void h(z_2 state, Player.Listener listener) {
    }

    public static void i(z_2 state, Player.Listener listener) {
    }

    public static void n(z_2 state, Player.Listener listener) {
    }

    public static void r(z_2 state, Player.Listener listener) {
    }

    public static void s(z_2 state, Player.Listener listener) {
    }

    public static void z(z_2 state, Player.Listener listener) {
    }

    public static void t(z_2 state, Player.Listener listener) {
    }

    /** The player's step for a playback-info update from its internal thread; nothing plays. */
    public static void a(s_2 player, ExoPlayerImplInternal.PlaybackInfoUpdate update) {
    }

    public static void u(s_2 player, ExoPlayerImplInternal.PlaybackInfoUpdate update) {
    }

    public static void b(z_2 state, int value, Player.Listener listener) {
    }

    public static void e(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, Player.Listener listener) {
    }

    public static void q(int index, Player.Listener listener) {
    }

    /** The step that tells a player listener of a list (app.media.ListenerNotifier, kind 1). */
    public static final class d_2 {
        private d_2() {
        }

        public static void g(java.util.List list, Player.Listener listener) {
        }

        public static void c(io.bidmachine.media3.common.text.CueGroup cueGroup, Player.Listener listener) {
        }

        public static void h(d_2 self, Player.Listener listener) {
        }
    }
}
