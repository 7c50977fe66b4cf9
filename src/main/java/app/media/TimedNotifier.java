/*
 * Captures an event time, an int and a position, and passes all three to onMediaItemTransition of
 * each AnalyticsListener it is invoked with. The int named reason in the constructor is stored as
 * windowIndex and is passed as the call's first argument.
 */
package app.media;

import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;

public final class TimedNotifier implements yb.p_2.a_2 {

   public final AnalyticsListener.EventTime eventTime;
   public final int windowIndex;
   public final long positionMs;

   public TimedNotifier(AnalyticsListener.EventTime eventTime, int reason, long playbackPositionMs, long durationMs) {
      this.eventTime = eventTime;
      this.windowIndex = reason;
      this.positionMs = playbackPositionMs;
   }

   @Override
   public final void invoke(Object obj) {
      ((AnalyticsListener) obj).onMediaItemTransition(this.windowIndex, this.positionMs, this.eventTime);
   }
}
