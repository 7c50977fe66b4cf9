// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// The embedded media player's media-source listener and its dispatcher, with only the shortened
// steps that the program's merged holders call; nothing plays, so no listener is told anything.
package io.bidmachine.media3.exoplayer.source;

public interface MediaSourceEventListener {
    final class EventDispatcher {
        private EventDispatcher() {
        }

        public static void b(EventDispatcher dispatcher, MediaSourceEventListener listener, LoadEventInfo info, MediaLoadData data) {
        }

        public static void c(EventDispatcher dispatcher, MediaSourceEventListener listener, LoadEventInfo info, MediaLoadData data) {
        }

        public static void d(EventDispatcher dispatcher, MediaSourceEventListener listener, MediaLoadData data) {
        }

        public static void e(EventDispatcher dispatcher, MediaSourceEventListener listener, MediaSource.MediaPeriodId periodId, MediaLoadData data) {
        }
    }
}
