package app.dispatch;

import app.billing.purchase.GoogleIdUtility;

/**
 * Hands a result to its callback on the main thread; kind picks the callback type (one case for
 * each caller).
 */
public final class IdInfoDispatchRunnable implements Runnable {
    public final int kind;
    public final Object callback;
    public final Object result;

    public IdInfoDispatchRunnable(int kind, Object callback, Object result) {
        this.kind = kind;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                // The advertising id and user id were fetched in the background.
                ((GoogleIdUtility.IdInfoCallback) this.callback).onIdInfoReady((GoogleIdUtility.IdInfo) this.result);
                return;
            default:
                return;
        }
    }
}
