// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.exoplayer.video;

import io.bidmachine.media3.exoplayer.DecoderCounters;

public interface VideoRendererEventListener {
    class EventDispatcher {
        public static void i(EventDispatcher self, DecoderCounters counters) {
        }

        public static void c(EventDispatcher self, String decoderName) {
        }

        public static void b(EventDispatcher self, io.bidmachine.media3.common.Format format, io.bidmachine.media3.exoplayer.DecoderReuseEvaluation evaluation) {
        }
    }
}
