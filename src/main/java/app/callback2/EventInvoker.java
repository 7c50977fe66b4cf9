/*
 * Delivers one stored event to a listener. kind picks between a play-when-ready change, read from
 * a PlaybackSnapshot, and a forward to DefaultAnalyticsCollector with an EventTime. arg1 carries
 * the int that goes with either event.
 */
package app.callback2;

import app.common.ListenerCallback;

import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class EventInvoker implements ListenerCallback.Invoker, ListenerSet.Event {
    public final int kind;
    public final int arg1;
    public final Object arg2;

    /**
     * Argument order differs from field order: source goes to arg2, i to arg1 and i2 to kind. For
     * example, (snapshot, reason, 0) builds a play-when-ready event.
     */
    public EventInvoker(Object source, int i, int i2) {
        this.kind = i2;
        this.arg2 = source;
        this.arg1 = i;
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 0 expects arg2 to be a PlaybackSnapshot. Every other kind expects an EventTime, and
        // a mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((PlayerContract.Listener) obj).onPlayWhenReadyChanged(((PlaybackSnapshot) this.arg2).playWhenReady, this.arg1);
                return;
            default:
                DefaultAnalyticsCollector.E((AnalyticsListener.EventTime) this.arg2, this.arg1, (AnalyticsListener) obj);
                return;
        }
    }
}
