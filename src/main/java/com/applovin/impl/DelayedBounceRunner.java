package com.applovin.impl;

import app.lifecycle2.BounceReducer;

/**
 * Holder of the program's own code, built as {@code new DelayedBounceRunner(target, n)}: it switches on n.
 * Case 2: the delayed runner of app.lifecycle2.BounceReducer, posted once the bounce interval has
 * passed; it runs the reducer again, which now executes at once.
 */
public final class DelayedBounceRunner implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedBounceRunner(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
            default:
                ((BounceReducer) target).run();
                break;
        }
    }
}
