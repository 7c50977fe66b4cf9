// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// The embedded player's bandwidth meter, which the program's holder h_2 supplies; nothing plays,
// so none is made.
package io.bidmachine.media3.exoplayer.upstream;

public interface BandwidthMeter {
}
