/*
 * Runs one of several startup jobs chosen by the code given at construction; there is no target,
 * and all state it touches is static. Case 2 marks remote config as initialized, may notify its
 * listener, starts a fetch and schedules repeating refreshes. Cases 3 and 4 and the default branch
 * guard their SDK calls with CrashShield: a class that already has a report is skipped, and any
 * new throwable is reported under that class.
 */
package app.dispatch4;

import app.remoteconfig.RefreshTimerTask;
import app.remoteconfig.RemoteConfigHelper;
import app.remoteconfig.RemoteConfigUpdateHandler;

import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.integrity.IntegrityManager;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.K_2;
import com.inmobi.media.k3_2;
import com.inmobi.media.u2_2;

import java.util.Iterator;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import app.crash.CrashShield;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class InitTaskRunnable implements Runnable {

  public final int i;

  public InitTaskRunnable(int i) {
    this.i = i;
  }

  @Override
  public final void run() {
    switch (i) {
      case 0:
        k3_2.O();
        break;
      case 1:
        u2_2.a();
        break;
      case 2: {
        // Set first, so it is true after this case even when no listener is registered.
        RemoteConfigHelper.initialized = true;
        // The listener fires here only if the config is not loaded yet or the version entry's
        // source is 2. ready is set only when a listener existed.
        if (!RemoteConfigHelper.enabled
            || RemoteConfigHelper.firebaseConfig.parameterHandler.getValue("com_VersionId").getSource() == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) {
          RemoteConfigUpdateHandler readyListener = RemoteConfigHelper.listener;
          if (readyListener != null) {
            readyListener.onReady();
            RemoteConfigHelper.ready = true;
          }
        }
        // A fetch starts whether or not the listener fired.
        RemoteConfigHelper.fetchAndActivate();
        Timer timer = new Timer();
        // 1000 * 60 * 180 ms is 10,800,000 ms, or three hours. The first RefreshTimerTask runs
        // three hours from now and then every three hours after that, and each run of this case
        // creates its own separate Timer.
        timer.schedule(new RefreshTimerTask(), 1000 * 60 * 180, 1000 * 60 * 180);
        break;
      }
      case 3:
        // Once AppEventQueue has a report, persistToDisk is skipped on every later run.
        if (!CrashShield.isReported(AppEventQueue.class)) {
          try {
            AppEventQueue.persistToDisk();
          } catch (Throwable throwable) {
            CrashShield.report(
                AppEventQueue.class,
                throwable
            );
          }
        }

        break;
      case 4: {
        // The flag taken from K_2.e is reset to false in the finally block after every callback in
        // K_2.c has been called with true. It is therefore cleared even when a callback throws,
        // and that throwable then reaches the outer catch and is reported under K_2.
        AtomicBoolean inProgress = K_2.e;
        if (!CrashShield.isReported(K_2.class)) {
          try {
            try {
              Iterator callbackIterator = K_2.c.iterator();

              while (callbackIterator.hasNext()) {
                K_2.e_2 callback = (K_2.e_2) callbackIterator.next();
                callback.a(true);
              }
            } finally {
              inProgress.set(false);
            }
          } catch (Throwable throwable) {
            CrashShield.report(
                K_2.class,
                throwable
            );
          }
        }

        break;
      }
      default:
        // IntegrityManager failures are reported under their own class. The outer ModelManager report
        // only catches what escapes that inner handler.
        if (!CrashShield.isReported(ModelManager.class)) {
          try {
            if (!CrashShield.isReported(IntegrityManager.class)) {
              try {
                IntegrityManager.enable();
              } catch (Throwable e) {
                CrashShield.report(
                    IntegrityManager.class,
                    e
                );
              }
            }
          } catch (Throwable throwable) {
            CrashShield.report(
                ModelManager.class,
                throwable
            );
          }
        }
        break;
    }
  }
}
