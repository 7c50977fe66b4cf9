// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player that the program's holders cast to; no member, nothing plays.
package io.bidmachine.media3.exoplayer.source;

public interface MediaPeriod {
}
