// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// The DRM session manager of the embedded media player, with only the session reference that the
// program's merged holders implement; nothing plays, so no session is held.
package io.bidmachine.media3.exoplayer.drm;

public interface DrmSessionManager {
    interface DrmSessionReference {
        void release();

        /** The release step of the empty reference, which does nothing. */
        static void b() {
        }
    }
}
