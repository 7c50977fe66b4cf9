// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays,
// so no listener is told anything.
package io.bidmachine.media3.exoplayer.audio;

public interface AudioRendererEventListener {
    default void onAudioDecoderReleased(String decoderName) {
    }

    class EventDispatcher {
        public AudioRendererEventListener listener;

        public static void e(EventDispatcher self, boolean enabled) {
        }

        public static void j(EventDispatcher self, Exception error) {
        }

        public static void l(EventDispatcher self, AudioSink.AudioTrackConfig config) {
        }
    }
}
