package com.applovin.impl;

import com.belrovio.networktraffic.ui.activity.NetworkTrafficMainActivity;

/**
 * A posted step of a screen, built as new WifiSortScrollRunnable(target, kind).
 * Kind 1: the network traffic list, just re-sorted by Wi-Fi bytes, is shown from its top.
 */
public final class WifiSortScrollRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public WifiSortScrollRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ((NetworkTrafficMainActivity) target).appsRecyclerView.scrollToPosition(0);
                return;
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
