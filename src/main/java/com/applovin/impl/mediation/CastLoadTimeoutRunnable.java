package com.applovin.impl.mediation;

import app.cast.CastController;
import app.video.LoadResultCallback;

/**
 * Holder of the program's own code (not an AppLovin class), built as
 * {@code new CastLoadTimeoutRunnable(n, controller, callback)} and posted to the main thread: run() switches on n.
 * Case 2: app.cast.BackgroundTask saw no reply to a cast device's load-url request within its
 * wait, so the load is reported as failed.
 */
public final class CastLoadTimeoutRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public CastLoadTimeoutRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2 -> {
                ((CastController) first).onLoadUrlResult((LoadResultCallback) second, false, "timeout");
            }
            default -> {
            }
        }
    }
}
