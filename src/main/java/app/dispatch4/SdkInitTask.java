package app.dispatch4;

import app.crash.CrashShield;
import app.events.DeferredEventLogger;

import com.inmobi.media.ud_2;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.xr_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs one start-up call chosen by kind. Any kind above 3 starts the deferred event logger.
 */
public final class SdkInitTask implements Runnable {
   public final int kind;

   @Override
   public final void run() {
      switch(kind) {
         case 0:
            ud_2.b();
            return;
         case 1:
            InMobiSdk.b();
            return;
         case 2:
            xr_2.g();
            return;
         case 3:
            io.bidmachine.q_2.b_2.a();
            return;
         default:
            // Starts the deferred event logger once, guarded by the crash shield
            if (!CrashShield.isCrashing(DeferredEventLogger.class)) {
               try {
                  // The flag is set before start(), so if start() throws, later runs still skip it
                  // and do not retry.
                  AtomicBoolean started = DeferredEventLogger.started;
                  if (!started.get()) {
                     started.set(true);
                     DeferredEventLogger.instance.start();
                  }
               } catch (Throwable e) {
                  // Errors are handed to the crash shield instead of propagating. Once it reports
                  // the class as crashing, this branch does nothing.
                  CrashShield.handleThrowable(DeferredEventLogger.class, e);
               }
            }
      }
   }

   public SdkInitTask(int kind) {
      this.kind = kind;
   }
}
