package app.media;

public final class TimedNotifier implements yb.p_2.a_2 {

   public final AnalyticsListener2.EventTime eventTime;
   public final int windowIndex;
   public final long positionMs;

   /**
    * The reason argument is stored in windowIndex, which invoke passes back as the transition
    * reason. durationMs is not kept.
    */
   public TimedNotifier(AnalyticsListener2.EventTime eventTime, int reason, long playbackPositionMs, long durationMs) {
      this.eventTime = eventTime;
      this.windowIndex = reason;
      this.positionMs = playbackPositionMs;
   }

   @Override
   public final void invoke(Object obj) {
      ((AnalyticsListener2) obj).onMediaItemTransition(this.windowIndex, this.positionMs, this.eventTime);
   }
}
