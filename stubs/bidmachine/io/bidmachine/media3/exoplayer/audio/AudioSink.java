// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player (the audio sink), with only the type that the program's
// holders cast to (and its Listener, which dlna.controller.DispatchTask casts to); nothing plays,
// so no audio track is ever configured.
package io.bidmachine.media3.exoplayer.audio;

public interface AudioSink {
    interface Listener {
    }

    final class AudioTrackConfig {
    }
}
