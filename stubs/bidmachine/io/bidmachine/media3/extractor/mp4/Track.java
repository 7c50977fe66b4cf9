// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A track of its embedded player's MP4 extractor, named by a program holder only as a type; nothing plays.
package io.bidmachine.media3.extractor.mp4;

public final class Track {
}
