package com.applovin.impl;

import app.cast.core.ResultCallback;

/**
 * Holder of the program's own code, built as {@code new DlnaResultPoster(n, target, argument)}: run() switches
 * on n.
 * Case 2: app.dlna.cast.TransportStateQueryTask: the state read from the DLNA renderer is handed
 * to the state callback on the main thread.
 */
public final class DlnaResultPoster implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DlnaResultPoster(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                ((ResultCallback) target).onResult(argument);
                return;
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
