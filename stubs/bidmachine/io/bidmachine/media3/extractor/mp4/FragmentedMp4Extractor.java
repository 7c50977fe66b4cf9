// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.extractor.mp4;

import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.TrackOutput;
import java.util.List;

public final class FragmentedMp4Extractor implements Extractor {
    public final int flags;

    public FragmentedMp4Extractor(int flags, Object timestampAdjuster, Object sideloadedTrack,
            List<Format> closedCaptionFormats, TrackOutput additionalEmsgTrackOutput) {
        this.flags = flags;
    }

    public Track modifyTrack(Track track) {
        return track;
    }
}
