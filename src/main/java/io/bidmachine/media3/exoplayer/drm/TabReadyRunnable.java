package io.bidmachine.media3.exoplayer.drm;

import tab.TabFragment;
import tab.TabHost;

/**
 * Holder of the program's own code, built as {@code new TabReadyRunnable(n, target, arg)}: run() switches on n.
 * Case 2: a tab fragment's view is ready (tab.TabFragment.onViewCreated); if the fragment is still
 * attached and is the tab that TabHost has selected, it is told it is ready.
 */
public final class TabReadyRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TabReadyRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                TabHost host = (TabHost) this.target;
                TabFragment fragment = (TabFragment) this.argument;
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
