// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// The embedded media player's subtitle output, which the program's holder
// io.bidmachine.media3.exoplayer.b_2 implements; nothing plays, so no cue ever arrives.
package io.bidmachine.media3.exoplayer.text;

import io.bidmachine.media3.common.text.CueGroup;

public interface TextOutput {
    void onCues(CueGroup cueGroup);
}
