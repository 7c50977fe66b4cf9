// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player (a group of subtitle cues), with only what the program's
// holders use; nothing plays, so none is ever made.
package io.bidmachine.media3.common.text;

public class CueGroup {
}
