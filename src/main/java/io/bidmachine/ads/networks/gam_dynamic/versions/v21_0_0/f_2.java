package io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0;

import com.welvelix.common.activity.ThinkActivity;

/**
 * Holder of the program's own code, built as {@code new f_2(n, target, arg)}: run() switches on n.
 * Case 1: a runnable queued with ThinkActivity.postOnResume, posted after onResume: it leaves the
 * activity's queue and runs.
 */
public final class f_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public f_2(int n, Object target, Object arg) {
        this.a = n;
        this.b = target;
        this.c = arg;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 1:
                ThinkActivity.ResumeCallback callback = (ThinkActivity.ResumeCallback) this.c;
                // A callback posted twice (two resumes before it ran) runs once.
                if (((ThinkActivity) this.b).pendingCallbacks.remove(callback)) {
                    callback.runnable.run();
                }
                return;
            default:
                return;
        }
    }
}
