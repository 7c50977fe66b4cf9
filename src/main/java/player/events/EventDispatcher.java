/*
 * Holds an optional Handler and an optional audio renderer listener; dispatchEvent posts a
 * DecoderCountersNotifier built with kind 0 to the handler, so the report runs later on that
 * handler's thread.
 */
package player.events;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;

public final class EventDispatcher {
    @Nullable
    public final Handler handler;
    @Nullable
    public final AudioRendererEventListener listener;

    public EventDispatcher(@Nullable Handler handler, @Nullable AudioRendererEventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public final void dispatchEvent(final DecoderCounters decoderCounters) {
        // Takes the counters' lock so their latest values are visible
        synchronized (decoderCounters) {
        }
        // With no handler nothing is posted and the counters go unreported.
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(new DecoderCountersNotifier(0, this, decoderCounters));
        }
    }
}
