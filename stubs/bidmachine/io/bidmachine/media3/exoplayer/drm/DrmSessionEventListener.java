// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.exoplayer.drm;

public interface DrmSessionEventListener {
    class EventDispatcher {
        public void drmKeysLoaded() {
        }

        public void drmKeysRestored() {
        }

        public void drmKeysRemoved() {
        }

        public static void e(EventDispatcher self, DrmSessionEventListener listener) {
        }

        public static void b(EventDispatcher self, DrmSessionEventListener listener) {
        }

        public static void d(EventDispatcher self, DrmSessionEventListener listener) {
        }

        public static void a(EventDispatcher self, DrmSessionEventListener listener) {
        }

        public static void c(EventDispatcher self, DrmSessionEventListener listener, Exception error) {
        }
    }
}
