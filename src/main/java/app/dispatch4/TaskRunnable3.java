package app.dispatch4;

import app.crash.CrashShield;
import com.facebook.appevents.ml.ModelManager;

import com.inmobi.media.k3_2;

public final class TaskRunnable3 implements Runnable {

  public final int i;

  public TaskRunnable3(int i) {
    this.i = i;
  }

  @Override
  public final void run() {
    switch (i) {
      case 0: {
        k3_2.M();
        break;
      }
      default: {
        // Once a failure has been reported for ModelManager, later runs skip the start entirely
        // instead of retrying.
        if (!CrashShield.isReported(ModelManager.class)) {
          try {
            ModelManager.enable();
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
}
