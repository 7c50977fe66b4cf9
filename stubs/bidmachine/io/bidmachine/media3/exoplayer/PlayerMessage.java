// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A message to its embedded media player's renderers; nothing plays, so none is ever sent.
package io.bidmachine.media3.exoplayer;

public final class PlayerMessage {
}
