package cancellation;

import android.os.CancellationSignal;

/**
 * Holds the CancellationSignal of one fingerprint request. {@link #get()} makes the signal on
 * first use; {@link #cancel()} cancels it, and a supplier cancelled before its first get()
 * hands out a signal that is already cancelled.
 */
public final class CancellationSignalSupplier {
    public CancellationSignal signal;
    public boolean cancelled;

    /** The signal, as Object so that callers cast it to the platform type they pass on. */
    public synchronized Object get() {
        if (signal == null) {
            signal = new CancellationSignal();
            if (cancelled) {
                signal.cancel();
            }
        }
        return signal;
    }

    public void cancel() {
        CancellationSignal current;
        synchronized (this) {
            if (cancelled) {
                return;
            }
            cancelled = true;
            current = signal;
        }
        if (current != null) {
            current.cancel();
        }
    }

    public synchronized boolean isCanceled() {
        return cancelled;
    }
}
