/*
 * Keeps a PauseCallback and a boolean fixed at construction; each run passes that same boolean to
 * the callback's onResult, so the pair can be posted.
 */
package app.dlna.cast;

import app.cast.PauseCallback;

/** Runnable that calls back with a boolean result. */
public final class ConnectionBoolNotifier implements Runnable {

    private final PauseCallback notifier;
    private final boolean value;

    public ConnectionBoolNotifier(PauseCallback notifier, boolean value) {
        this.notifier = notifier;
        this.value = value;
    }

    @Override
    public void run() {
        boolean result = value;
        notifier.onResult(result);
    }
}
