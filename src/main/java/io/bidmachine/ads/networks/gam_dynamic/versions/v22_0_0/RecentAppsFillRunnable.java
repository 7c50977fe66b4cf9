package io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0;

import java.util.List;

import app.tallatra.RecentAppLaunchFragment;

/**
 * Holder of the program's own code, built as {@code new RecentAppsFillRunnable(n, target, arg)}: run() switches on n.
 * Case 2: the recent-app launches list, emptied first, gets its filtered and sorted items 200 ms
 * later.
 */
public final class RecentAppsFillRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public RecentAppsFillRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                ((RecentAppLaunchFragment) this.target).adapter.submitList((List) this.argument);
                return;
        }
    }
}
