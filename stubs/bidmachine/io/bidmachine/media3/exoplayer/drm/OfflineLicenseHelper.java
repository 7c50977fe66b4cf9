// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.exoplayer.drm;

public final class OfflineLicenseHelper {
    public static void b(OfflineLicenseHelper self, Object request) {
    }

    // The handler-thread step that settles the session's future; no licence is ever requested.
    public static void c(DrmSession session, OfflineLicenseHelper self,
            com.google.common.util.concurrent.SettableFuture<?> future) {
    }

    // The handler-thread step (app.dispatch4.RunnableDispatcher) that settles the session's other
    // future; no licence is ever requested.
    public static void d(DrmSession session, OfflineLicenseHelper self,
            com.google.common.util.concurrent.SettableFuture<?> future) {
    }

    // The handler-thread step (app.dispatch4.DelayedActionTask) that opens the listener's
    // condition once the session is set up; no licence is ever requested.
    public static void e(DrmSession session, OfflineLicenseHelper self, app.concurrent.OpenableCondition condition) {
    }
}
