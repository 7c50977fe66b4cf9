/*
 * Defers one call that takes a target object and an int. run dispatches on kind to one of three
 * static helpers, passing target and arg unchanged; any kind other than 0 or 1 takes the last
 * branch.
 */
package app.dispatch4;

import com.applovin.impl.h2_2;
import com.inmobi.media.q1_2;

import net.pubnative.lite.sdk.mraid.MRAIDView;

public final class ForwardingTask implements Runnable {
   public final int arg;
   public final int kind;
   public final Object target;

   @Override
   public final void run() {
      switch(kind) {
         case 0:
            com.inmobi.media.u_2.b(arg, (q1_2)target);
            return;
         case 1:
            h2_2.e((h2_2)this.target, this.arg);
            return;
         default:
            MRAIDView.g((MRAIDView)this.target, this.arg);
      }
   }

   public ForwardingTask(Object target, int arg, int kind) {
      this.kind = kind;
      this.target = target;
      this.arg = arg;
   }

   /**
    * Shorthand for kind 0 that types the target as that branch requires.
    */
   public ForwardingTask(int arg, q1_2 target) {
      this.kind = 0;
      this.arg = arg;
      this.target = target;
   }
}
