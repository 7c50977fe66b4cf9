// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays,
// so no listener is told anything.
package io.bidmachine.media3.common;

public abstract class SimpleBasePlayer {
    public static final class State {
        public boolean isLoading;
        public boolean playWhenReady;
        public int playbackState;
    }

    public static void j(SimpleBasePlayer self, Object state) {
    }

    public static void u(State state, Player.Listener listener) {
    }

    public static void y(State state, Player.Listener listener) {
    }

    public static void A(State state, Player.Listener listener) {
    }

    public static void Y(State state, Player.Listener listener) {
    }

    public static void f(State state, Player.Listener listener) {
    }

    public static void i(State state, Player.Listener listener) {
    }

    public static void j0(State state, Player.Listener listener) {
    }

    public static void l(State state, Player.Listener listener) {
    }

    public static void p(State state, Player.Listener listener) {
    }

    public static void Z(State state, Player.Listener listener) {
    }

    public static void L(SimpleBasePlayer self, Player.Listener listener, FlagSet flags) {
    }

    public static void F(Tracks tracks, Player.Listener listener) {
    }
}
