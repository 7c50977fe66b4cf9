/*
 * Keeps a CastAnswerCallback and a boolean fixed at construction; run hands that boolean to
 * onAnswer, letting the answer be posted to another thread.
 */
package app.dlna.cast;

import io.bidmachine.CastAnswerCallback;

/** Runnable that calls back with a boolean result. */
public final class MediaBoolNotifier implements Runnable {

    private final CastAnswerCallback listener;
    private final boolean value;

    public MediaBoolNotifier(CastAnswerCallback listener, boolean value) {
        this.listener = listener;
        this.value = value;
    }

    @Override
    public void run() {
        boolean result = value;
        listener.onAnswer(result);
    }
}
