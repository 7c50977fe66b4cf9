/*
 * Keeps a ResultCallback and a boolean set at construction; run reports that boolean via onResult,
 * so the result can be handed to another thread.
 */
package app.dlna.cast;

import app.cast.core.ResultCallback;

/** Runnable that calls back with a boolean result. */
public final class TransportBoolNotifier implements Runnable {

    private final ResultCallback listener;
    private final boolean value;

    public TransportBoolNotifier(ResultCallback listener, boolean value) {
        this.listener = listener;
        this.value = value;
    }

    @Override
    public void run() {
        boolean result = value;
        listener.onResult(result);
    }
}
