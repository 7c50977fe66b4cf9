/*
 * Stores a discontinuity reason at construction and, on each invoke, casts the listener to
 * AnalyticsListener and passes that reason to onPositionDiscontinuity. The getClass call throws
 * NullPointerException when the listener is null.
 */
package app.media;

import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;

import Ba.B0_2;

public final class PositionDiscontinuityNotifier implements yb.p_2.a_2 {

   public final int reason;

   public PositionDiscontinuityNotifier(AnalyticsListener.EventTime eventTime, int discontinuityReason, B0_2.d_2 oldPosition, B0_2.d_2 newPosition) {
      this.reason = discontinuityReason;
   }

   @Override
   public final void invoke(Object obj) {
      AnalyticsListener analyticsListener2 = (AnalyticsListener) obj;
      analyticsListener2.getClass();
      analyticsListener2.onPositionDiscontinuity(this.reason);
   }
}
