/*
 * Pairs a target with a kind code so that run can pass the target to one of two static methods,
 * chosen by that kind.
 */
package io.bidmachine.media3.exoplayer.scheduler;

import com.inmobi.media.ec_2;

public final class b_2 implements Runnable {

    public final int a;
    public final Object b;

    public b_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        // The kind selects which target action to run.
        switch (this.a) {
            case 0:
                RequirementsWatcher.c_2.b((RequirementsWatcher.c_2) this.b);
                return;
            // Every kind except 0 comes here, so the target must be an ec_2 or the cast fails.
            default:
                ec_2.b((ec_2) this.b);
                return;
        }
    }
}
