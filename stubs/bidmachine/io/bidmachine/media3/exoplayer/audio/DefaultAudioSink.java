// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// Its embedded media player's default audio sink, with only the audio-track release step a that the
// program's holder dlna.controller.DispatchTask calls under its shortened name; nothing plays, so
// it does nothing.
package io.bidmachine.media3.exoplayer.audio;

import android.media.AudioTrack;
import android.os.Handler;

import io.bidmachine.media3.common.util.ConditionVariable;

public final class DefaultAudioSink {
    public static void a(AudioTrack audioTrack, AudioSink.Listener listener, Handler handler, AudioSink.AudioTrackConfig config, ConditionVariable condition) {
    }
}
