package app.dispatch4;

import app.integrity.IntegrityGate;
import app.mlmodel.ModelTasks;
import app.remoteconfig.DefaultReadyListener;
import app.remoteconfig.RefreshTask;
import app.remoteconfig.RemoteConfigManager;

import com.facebook.appevents.e_2;
import com.facebook.appevents.i_2;
import com.facebook.appevents.j_2;
import com.facebook.internal.K_2;
import com.facebook.internal.s_2;
import com.inmobi.media.k3_2;
import com.inmobi.media.u2_2;

import facebook.events.AppIdProvider;

import java.util.Iterator;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import app.crash.CrashShield;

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
        RemoteConfigManager.initialized = true;
        // The listener fires here only if the config is not loaded yet or the version entry's
        // source is 2. readyNotified is set only when a listener existed.
        if (!RemoteConfigManager.configLoaded
            || RemoteConfigManager.config.values.get("com_VersionId").source == 2) {
          RemoteConfigManager.ReadyListener readyListener = RemoteConfigManager.readyListener;
          if (readyListener != null) {
            ((DefaultReadyListener) readyListener).onReady();
            RemoteConfigManager.readyNotified = true;
          }
        }
        RemoteConfigManager.refresh();
        Timer timer = new Timer();
        // 1000 * 60 * 180 = 10,800,000 ms, so the first refresh comes after three hours and then
        // every three hours after that.
        timer.schedule(new RefreshTask(), 1000 * 60 * 180, 1000 * 60 * 180);
        break;
      }
      case 3:
        if (!CrashShield.isReported(i_2.class)) {
          try {
            j_2.b(i_2.c);
            i_2.c = new e_2();
          } catch (Throwable throwable) {
            CrashShield.report(
                i_2.class,
                throwable
            );
          }
        }

        break;
      case 4: {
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
              // inProgress is cleared in finally, so it resets even when a callback throws. The
              // throw is then reported by the outer catch.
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
        // IntegrityGate failures are reported under their own class. The outer ModelTasks report
        // only catches what escapes that inner handler.
        if (!CrashShield.isReported(ModelTasks.class)) {
          try {
            if (!CrashShield.isReported(IntegrityGate.class)) {
              try {
                IntegrityGate.enabled = true;
                IntegrityGate.integritySampleEnabled = s_2.b("FBSDKFeatureIntegritySample", AppIdProvider.getApplicationId(), false);
              } catch (Throwable e) {
                CrashShield.report(
                    IntegrityGate.class,
                    e
                );
              }
            }
          } catch (Throwable throwable) {
            CrashShield.report(
                ModelTasks.class,
                throwable
            );
          }
        }
        break;
    }
  }
}
