package com.applovin.impl.sdk.network;

import com.belrovio.mireria.ui.activity.ScanJunkActivity;

/**
 * Holder of the program's own code, built as {@code new ScanFinishedRunnable(target, n)}: run() switches on n.
 * Case 2: posted by ScanJunkActivity.showSelection, 200 ms after the results are bound; the scan
 * counts as finished (state 3), so the category list gives way to the results and clean button.
 */
public final class ScanFinishedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ScanFinishedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                ((ScanJunkActivity) target).setScanState(3);
                return;
            default:
                return;
        }
    }
}
