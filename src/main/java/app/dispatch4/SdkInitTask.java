package app.dispatch4;

import app.crash.CrashShield;
import com.facebook.appevents.suggestedevents.SuggestedEventsManager;

import com.inmobi.media.ud_2;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.xr_2;

/**
 * Runs one start-up call chosen by kind. Any kind above 3 starts the suggested-events manager.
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
            // Starts the suggested-events manager once, guarded by the crash shield
            if (!CrashShield.isCrashing(SuggestedEventsManager.class)) {
               try {
                  // enable() sets the SDK's flag before its start, so if the start throws, later
                  // runs still skip it and do not retry.
                  SuggestedEventsManager.enable();
               } catch (Throwable e) {
                  // Errors are handed to the crash shield instead of propagating. Once it reports
                  // the class as crashing, this branch does nothing.
                  CrashShield.handleThrowable(SuggestedEventsManager.class, e);
               }
            }
      }
   }

   public SdkInitTask(int kind) {
      this.kind = kind;
   }
}
