/*
 * Holds a ResultCallback and a boolean fixed at construction; run delivers that boolean through
 * onResult, so it can be queued on a handler.
 */
package app.dlna.cast;

import app.cast.core.ResultCallback;

/** Runnable that calls back with a boolean result. */
public final class PlayerBoolNotifier implements Runnable {

    private final ResultCallback listener;
    private final boolean value;

    public PlayerBoolNotifier(ResultCallback listener, boolean value) {
        this.listener = listener;
        this.value = value;
    }

    @Override
    public void run() {
        boolean result = value;
        listener.onResult(result);
    }
}
