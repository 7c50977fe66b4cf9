/*
 * Carries a position discontinuity to AnalyticsListeners and passes on only its reason code.
 */
package app.media.events;

import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;

import player.MediaPlayer2;

import listeners.ListenerList;

public final class PositionDiscontinuityEvent implements ListenerList.Event {

    public final int positionDiscontinuityReason;

    public PositionDiscontinuityEvent(AnalyticsListener.EventTime eventTime,
                                      int positionDiscontinuityReason,
                                      MediaPlayer2.PositionInfo previousPosition,
                                      MediaPlayer2.PositionInfo currentPosition) {
        // Only the reason is kept; the EventTime and both PositionInfo arguments are dropped, so
        // listeners never receive them.
        this.positionDiscontinuityReason = positionDiscontinuityReason;
    }

    @Override
    public final void invoke(Object user) {
        AnalyticsListener listener = (AnalyticsListener) user;
        listener.onPositionDiscontinuity(positionDiscontinuityReason);
    }
}
