/*
 * Runs one of two deferred jobs on a single target: 0 calls a static ActivityHandler method, and
 * any other value has MaxSdkInitializer notify its registered init callbacks.
 */
package com.adjust.sdk;

import ads.max.MaxSdkInitializer;

/**
 * Runs one of several posted tasks, chosen by {@link #a}.
 */
public final class n_2 implements Runnable {
    public final int a;
    public final Object b;

    public n_2(Object target, int type) {
        a = type;
        b = target;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                ActivityHandler.y((ActivityHandler) b);
                return;
            default:
                MaxSdkInitializer.notifyInitCallbacks((MaxSdkInitializer) b);
                return;
        }
    }
}
