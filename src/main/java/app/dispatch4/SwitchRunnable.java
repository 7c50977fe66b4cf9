/*
 * Runs one of three fixed background tasks chosen by kind, with no other state. Kinds 0 and 1 each
 * have a case, and any other value starts crash reporting under CrashShield's guard.
 */
package app.dispatch4;

import app.crash.CrashShield;
import app.crashreport.CrashReporter;
import app.remoteconfig.RemoteConfigHelper;

import com.inmobi.media.qc_2;

public final class SwitchRunnable implements Runnable {
    /**
     * Selects the task. Only 0 and 1 are distinct, and every other value runs the default
     * crash-reporter start.
     */
    public final int kind;

    public SwitchRunnable(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                qc_2.f();
                return;
            case 1:
                RemoteConfigHelper.fetchAndActivate();
                return;
            default:
                // Once CrashShield has recorded a failure for CrashReporter, later runs skip the
                // start entirely. A throw from start() is recorded here, so it is not retried.
                if (!CrashShield.isReported(CrashReporter.class)) {
                    try {
                        CrashReporter.instance.start();
                        return;
                    } catch (Throwable th) {
                        CrashShield.report(CrashReporter.class, th);
                        return;
                    }
                }
                return;
        }
    }
}
