// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// The embedded player's holder of one media period, under its shortened name, with the factory type
// that the program's merged holder app.download.ui.WebBrowserMenuCallback implements; nothing plays,
// so none is ever built.
package io.bidmachine.media3.exoplayer;

public final class u0_2 {
    private u0_2() {
    }

    public interface a_2 {
        u0_2 create(v0_2 info, long offset);
    }
}
