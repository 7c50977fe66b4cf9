// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; there is no DRM.
package io.bidmachine.media3.exoplayer.drm;

public final class DefaultDrmSession {
    private DefaultDrmSession() {
    }

    /** Tells the dispatcher's listeners that the session was released; no session is ever made. */
    public static void b(DrmSessionEventListener.EventDispatcher dispatcher) {
    }

    /** Tells the dispatcher's listeners of a session error; no session is ever made. */
    public static void a(Throwable error, DrmSessionEventListener.EventDispatcher dispatcher) {
    }
}
