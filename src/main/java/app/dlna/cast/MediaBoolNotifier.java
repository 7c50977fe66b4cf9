package app.dlna.cast;

import io.bidmachine.i1_2;

/** Runnable that calls back with a boolean result. */
public final class MediaBoolNotifier implements Runnable {

    private final i1_2 listener;
    private final boolean value;

    public MediaBoolNotifier(i1_2 listener, boolean value) {
        this.listener = listener;
        this.value = value;
    }

    @Override
    public void run() {
        // Passes the value fixed at construction on to the listener.
        boolean result = value;
        listener.e(result);
    }
}
