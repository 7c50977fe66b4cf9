// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: its
// embedded player's state under a shortened name, which the program's holders hand to the player's
// steps (s_2); nothing plays, so none is ever made.
package io.bidmachine.media3.exoplayer;

public final class z_2 {
}
