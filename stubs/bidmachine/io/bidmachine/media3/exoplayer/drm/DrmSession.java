// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A DRM session of the embedded media player, which the program's merged holders pass on; nothing
// plays, so none is opened.
package io.bidmachine.media3.exoplayer.drm;

public interface DrmSession {
}
