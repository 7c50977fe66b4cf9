/*
 * Adapts a list to a listener-set event with a mode chosen by constructor. The constructor taking
 * an event time sets kind 0, whose invoke only casts the listener to AnalyticsListener. The
 * list-only constructor sets kind 1, which passes the list and the listener, as a Player.Listener,
 * to io.bidmachine.media3.exoplayer.s_2.d_2.g.
 */
package app.media;

import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;

import java.util.List;

public final class ListenerNotifier implements ListenerSet.Event {
   public final int kind;
   public final List listeners;

   public ListenerNotifier(AnalyticsListener.EventTime eventTime, List list) {
      this.kind = 0;
      this.listeners = list;
   }

   public ListenerNotifier(List list) {
      this.kind = 1;
      this.listeners = list;
   }

   @Override
   public final void invoke(Object obj) {
      switch (this.kind) {
         case 0:
            ((AnalyticsListener) obj).getClass();
            return;
         default:
            io.bidmachine.media3.exoplayer.s_2.d_2.g(this.listeners, (Player.Listener) obj);
      }
   }
}
