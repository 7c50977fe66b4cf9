// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player (the DRM session manager, with a shortened inner step that
// the program's holder app.dispatch4.ActionRunnable calls); nothing plays, so it does nothing.
package io.bidmachine.media3.exoplayer.drm;

public class DefaultDrmSessionManager {
    public static class d_2 {
        public static void a(d_2 self) {
        }
    }
}
