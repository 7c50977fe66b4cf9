package com.applovin.impl;

import app.lifecycle2.BounceReducer;

/**
 * Holder of the program's own code, built as {@code new DelayedBounceRunner(target, n)}: it switches on n.
 * Case 2: the delayed runner of app.lifecycle2.BounceReducer, posted once the bounce interval has
 * passed; it runs the reducer again, which now executes at once.
 */
public final class DelayedBounceRunner implements Runnable {
    public final Object a;
    public final int b;

    public DelayedBounceRunner(Object target, int n) {
        this.a = target;
        this.b = n;
    }

    @Override
    public final void run() {
        switch (b) {
            case 2:
            default:
                ((BounceReducer) a).run();
                break;
        }
    }
}
