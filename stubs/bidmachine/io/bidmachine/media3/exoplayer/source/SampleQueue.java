// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// The sample queue of its embedded media player, with only the shared sample metadata whose DRM
// session reference the program's merged holder app.callback2.DispatchAdapter releases; nothing
// plays, so no metadata is made.
package io.bidmachine.media3.exoplayer.source;

import io.bidmachine.media3.exoplayer.drm.DrmSessionManager;

public class SampleQueue {
    public static final class SharedSampleMetadata {
        public final DrmSessionManager.DrmSessionReference drmSessionReference;

        public SharedSampleMetadata(DrmSessionManager.DrmSessionReference drmSessionReference) {
            this.drmSessionReference = drmSessionReference;
        }
    }
}
