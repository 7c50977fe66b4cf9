package io.bidmachine.media3.exoplayer.drm;

import tab.TabFragment;
import tab.TabHost;

/**
 * Holder of the program's own code, built as {@code new TabReadyRunnable(n, target, arg)}: run() switches on n.
 * Case 2: a tab fragment's view is ready (tab.TabFragment.onViewCreated); if the fragment is still
 * attached and is the tab that TabHost has selected, it is told it is ready.
 */
public final class TabReadyRunnable implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public TabReadyRunnable(int n, Object target, Object arg) {
        this.a = n;
        this.b = target;
        this.c = arg;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 2:
                TabHost host = (TabHost) this.b;
                TabFragment fragment = (TabFragment) this.c;
                if (fragment.isDetached() || fragment.getContext() == null) {
                    return;
                }
                if (fragment.tabTag != null && fragment.tabTag.equals(host.selectedTag)) {
                    fragment.onTabReady();
                }
                return;
            default:
                return;
        }
    }
}
