/*
 * Stores a float and a ResultCallback, with the float first in the constructor, and run passes the
 * float to onResult for posting across threads.
 */
package app.dlna.cast;

import app.cast.core.ResultCallback;

/** Runnable that calls back with a float result. */
public final class ServiceFloatNotifier implements Runnable {

    private final ResultCallback listener;
    private final float volume;

    public ServiceFloatNotifier(float volume, ResultCallback listener) {
        this.listener = listener;
        this.volume = volume;
    }

    @Override
    public void run() {
        float result = volume;
        listener.onResult(result);
    }
}
