package io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0;

import java.util.List;

import app.tallatra.RecentAppLaunchFragment;

/**
 * Holder of the program's own code, built as {@code new RecentAppsFillRunnable(n, target, arg)}: run() switches on n.
 * Case 2: the recent-app launches list, emptied first, gets its filtered and sorted items 200 ms
 * later.
 */
public final class RecentAppsFillRunnable implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public RecentAppsFillRunnable(int n, Object target, Object arg) {
        this.a = n;
        this.b = target;
        this.c = arg;
    }

    @Override
    public final void run() {
        switch (this.a) {
            default:
                ((RecentAppLaunchFragment) this.b).adapter.submitList((List) this.c);
                return;
        }
    }
}
