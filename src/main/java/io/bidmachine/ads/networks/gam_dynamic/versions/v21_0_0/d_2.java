package io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0;

import ads.InitCallback;

/**
 * Holder of the program's own code, built as {@code new d_2(n, target, arg)}: run() switches on n.
 * Case 10: InitWaitTimer saw the AdMob adapter initialized; the mediation's init callback runs on
 * the main thread.
 */
public final class d_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public d_2(int n, Object target, Object arg) {
        this.a = n;
        this.b = target;
        this.c = arg;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 10:
                ((InitCallback) this.c).onInitialized();
                return;
            default:
                return;
        }
    }
}
