/*
 * Wraps a ResultCallback and a boolean fixed at construction; each run reports that same boolean
 * through onResult, suiting a handler post.
 */
package app.dlna.cast;

import app.cast.core.ResultCallback;

/** Runnable that calls back with a boolean result. */
public final class ServiceStateBoolNotifier implements Runnable {

    private final ResultCallback listener;
    private final boolean value;

    public ServiceStateBoolNotifier(ResultCallback listener, boolean value) {
        this.listener = listener;
        this.value = value;
    }

    @Override
    public void run() {
        boolean result = value;
        listener.onResult(result);
    }
}
