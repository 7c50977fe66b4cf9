package com.ironsource;

import consent.ConsentCallback;

/**
 * Holder of the program's own code, built as {@code new E_2(target, n)}: run() switches on n.
 * Case 13: posted 200 ms after consent.UmpManager.handleUmp shows the consent form from fresh
 * cached consent info; no network request was needed, so the callback (may be null) is told that
 * the request part is complete. The form's listener reports onComplete.
 */
public final class E_2 implements Runnable {
    public final Object target;
    public final int kind;

    public E_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 13: {
                ConsentCallback callback = (ConsentCallback) target;
                if (callback != null) {
                    callback.onNetworkRequestComplete();
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
