package com.applovin.adview;

import com.belnorex.activities.VaultActivity;

/**
 * Holder of the program's own code, built as {@code new VaultTitleBarUpdater(target, n)}; run() switches on n.
 * 4: posted by VaultActivity.onCreate half a second on: the title bar is refreshed, so that its
 * count comes from the pager's first page once that page exists.
 */
public final class VaultTitleBarUpdater implements Runnable {
    public final Object target;
    public final int index;

    public VaultTitleBarUpdater(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (index) {
            case 4:
                ((VaultActivity) target).updateTitleBar();
                return;
            default:
                throw new IllegalArgumentException("Unknown index: " + index);
        }
    }
}
