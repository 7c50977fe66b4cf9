// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A download of the embedded media player's offline store, which the program's merged holders
// sort; nothing is downloaded, so none is made.
package io.bidmachine.media3.exoplayer.offline;

public final class Download {
    private Download() {
    }
}
