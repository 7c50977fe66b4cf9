package app.media.events;

import player.MediaPlayer2;

import listeners.ListenerList;

public final class PositionDiscontinuityEvent implements ListenerList.Event {

    public final int positionDiscontinuityReason;

    /**
     * Only the reason is kept. The event time and both positions are dropped, so listeners never
     * see them.
     */
    public PositionDiscontinuityEvent(AnalyticsListener2.EventTime eventTime,
                                      int positionDiscontinuityReason,
                                      MediaPlayer2.PositionInfo previousPosition,
                                      MediaPlayer2.PositionInfo currentPosition) {
        this.positionDiscontinuityReason = positionDiscontinuityReason;
    }

    @Override
    public final void invoke(Object user) {
        AnalyticsListener2 listener = (AnalyticsListener2) user;
        listener.onPositionDiscontinuity(positionDiscontinuityReason);
    }
}
