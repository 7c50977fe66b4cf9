package player.events;

import com.google.android.exoplayer2.decoder.DecoderCounters;

/**
 * Posted by EventDispatcher.dispatchEvent: kind 0 tells the audio event listener that the audio
 * renderer was enabled, with its decoder counters.
 */
public final class DecoderCountersNotifier implements Runnable {
    public final int kind;
    public final EventDispatcher dispatcher;
    public final DecoderCounters counters;

    public DecoderCountersNotifier(int kind, EventDispatcher dispatcher, DecoderCounters counters) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.counters = counters;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                dispatcher.listener.onAudioEnabled(counters);
        }
    }
}
