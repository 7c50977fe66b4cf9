// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player (how a decoder is reused for a new format), with only what the
// program's holders use; nothing plays, so none is ever made.
package io.bidmachine.media3.exoplayer;

public final class DecoderReuseEvaluation {
}
