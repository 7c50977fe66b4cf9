package com.applovin.impl.sdk;

import speedtest.PingListener;
import speedtest.SpeedTester;

/**
 * Holder of the program's own code, built as {@code new PingFailedNotifier(target, n)} and posted to the main thread:
 * it switches on n.
 * Case 4: the address lookup of SpeedTester failed after its retries; the ping listener hears that it
 * finished without a result.
 */
public final class PingFailedNotifier implements Runnable {
    public final Object target;
    public final int kind;

    public PingFailedNotifier(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                PingListener listener = ((SpeedTester.Listener) target).outer.pingListener;
                if (listener != null) {
                    listener.onFinished();
                }
                return;
        }
    }
}
