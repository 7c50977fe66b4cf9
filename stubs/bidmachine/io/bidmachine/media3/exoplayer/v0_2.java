// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// The embedded player's description of one media period, under its shortened name; nothing plays.
package io.bidmachine.media3.exoplayer;

public final class v0_2 {
    private v0_2() {
    }
}
